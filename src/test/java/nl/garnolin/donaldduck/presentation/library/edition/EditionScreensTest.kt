package nl.garnolin.donaldduck.presentation.library.edition

import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import app.reader3.ReaderActivityArgs
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.reader.ReaderMode
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.library.edition.details.NorsaLorFragment
import nl.garnolin.donaldduck.presentation.library.edition.overview.EditionOverviewFragment
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.library.LibraryBackendStub

/**
 * The edition screens in MainActivity's graph: the year overview shows the years that have editions
 * (from stubs/server/library); a click on a year opens the editions of that year, a click on an
 * edition its details, a comic of the edition the reader.
 */
@RunWith(RobolectricTestRunner::class)
class EditionScreensTest {
    private val server = LibraryBackendStub()

    @After fun stop() = server.stop()

    @Test fun aYearOpensItsEditions() {
        startAppProcess()
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        runBlocking { (app.generatedComponent() as AppComponent2).preferencesStorage.get().put(BfmEnvironmentStore.environmentKey, server.baseUrl.removeSuffix("/")) }
        for ((id, year) in listOf("e1" to "1952", "e2" to "1953", "e3" to "1952")) {
            server.addEdition("""{"id":"$id","year":"$year","title":"Editie $id","imageUrl":"https://img.example/$id.jpg",
                "thumbnailUrl":"https://img.example/t-$id.jpg","totalMediaSize":3,"subtitle":"Nummer $id","description":"Over $id",
                "cover":{"id":"c-$id","imageFileName":"c.png","mediaPackage":{"id":"m","url":"https://img.example/m.zip"},"panels":[],"endNode":false},
                "comics":[{"id":"k-$id","thumbnailUrl":"https://img.example/k.jpg","totalMediaSize":1,"title":"De schat van $id","subtitle":"","description":"",
                "pages":[{"id":"p-$id","imageFileName":"p.png","mediaPackage":{"id":"m","url":"https://img.example/m.zip"},"panels":[],"endNode":false}]}]}""")
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val controller = host.navController
        controller.navigate(R.id.edition_year_overview)
        val current = { host.childFragmentManager.primaryNavigationFragment }
        val await = { text: String -> waitFor { shownTexts(current()?.view).takeIf { text in it } } }

        val years = await("1952")
        assertTrue(years.keys.containsAll(listOf("1953", "1952")))
        years.getValue("1952").config[SemanticsActions.OnClick].action!!.invoke()

        val editions = await("Editie e1")
        assertEquals(R.id.editions_overview, controller.currentDestination!!.id)
        assertTrue(current() is EditionOverviewFragment)
        assertTrue(editions.keys.containsAll(listOf("Editie e1", "Editie e3")))
        assertEquals("GET /api/v2/editions?year=1952", server.requests.last())

        // An edition opens its details: the edition and its comics.
        editions.getValue("Editie e1").config[SemanticsActions.OnClick].action!!.invoke()
        val details = await("De schat van e1")
        assertEquals(R.id.edition_details, controller.currentDestination!!.id)
        assertTrue(current() is NorsaLorFragment)
        assertTrue(details.keys.containsAll(listOf("Editie e1", "Nummer e1", "Over e1")))
        assertEquals("GET /api/v2/edition/e1", server.requests.last())

        // A comic of the edition opens the reader on the edition, at that comic's first page.
        details.getValue("De schat van e1").config[SemanticsActions.OnClick].action!!.invoke()
        val reader = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals("nl.garnolin.donaldduck.presentation.reader.ReaderActivity", reader.component!!.className)
        assertEquals(ReaderMode.Edition("e1", "p-e1", listOf("p-e1")), ReaderActivityArgs.fromBundle(reader.extras!!).readerMode)
    }
}
