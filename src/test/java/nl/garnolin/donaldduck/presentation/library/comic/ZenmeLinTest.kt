package nl.garnolin.donaldduck.presentation.library.comic

import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.library.comic.filter.ZenmeLinFragment
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import profiles.ProfileRepositoryImpl
import stubs.library.LibraryBackendStub

/**
 * The library filter in MainActivity's graph, as the app's characters link opens it (to_zenme_lin
 * with the category's kind): the characters filter lists the selected profile's character tags, from
 * stubs/server/library, in the order of their sort key; the system back closes it.
 */
@RunWith(RobolectricTestRunner::class)
class ZenmeLinTest {
    /**
     * There is a fresh stub for each test instance.
     */
    private val server = LibraryBackendStub()
    private var started: ActivityController<MainActivity>? = null

    @After fun stop() {
        // The activity is moved through pause, stop and destroy in that order.
        started?.pause()?.stop()?.destroy()
        // Runs the main looper's queued work before the stub is stopped.
        ShadowLooper.idleMainLooper()
        server.stop()
        forgetAppProcess()
    }

    /** The app started with the profile Kwik selected. */
    private fun start() {
        startAppProcess(server.baseUrl.removeSuffix("/"))
        val component = ApplicationProvider.getApplicationContext<DonaldDuckApp>().generatedComponent() as AppComponent2
        runBlocking {
            (component.localDataSource.get() as ProfileRepositoryImpl).saveProfiles(listOf(Profile("p1", "Kwik")))
            // The profile must be selected before launch, since the filter lists the tags of the
            // selected profile.
            component.profileRepository.get().setSelectedProfileId("p1")
        }
    }

    @Test fun theCharactersFilterListsTheCharacters() {
        start()
        // Group 1 tags with sort keys "d" and "b", so Katrien Duck (b) must come before Donald
        // Duck (d).
        server.addTag("""{"id":5,"group":1,"name":"donald","displayName":"Donald Duck","sortKey":"d"}""")
        server.addTag("""{"id":6,"group":1,"name":"katrien","displayName":"Katrien Duck","sortKey":"b"}""")
        // A group 3 tag, which the characters filter must leave out.
        server.addTag("""{"id":7,"group":3,"name":"zomer","displayName":"Zomer","sortKey":"a"}""")
        // The app's link to the characters (DeepLinkParser: library/character) opens the filter.
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("comics://library/character"))
        // The controller is kept for @After.
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().also { started = it }.get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // Builds a failure description: the primary fragment's class, the texts it shows and the
        // requests served.
        val shown = { host.childFragmentManager.primaryNavigationFragment.let { "${it?.javaClass?.simpleName}: ${shownTexts(it?.view).keys}, served: ${server.requests}" } }
        val screen = waitFor(shown) { (host.childFragmentManager.primaryNavigationFragment as? ZenmeLinFragment)?.takeIf { "Katrien Duck" in shownTexts(it.view) } }
        val texts = shownTexts(screen.view).keys.toList()
        // Filtering the shown texts down to the two names checks their order whatever else the
        // screen shows.
        assertEquals(listOf("Katrien Duck", "Donald Duck"), texts.filter { it in listOf("Katrien Duck", "Donald Duck") })
        assertTrue("Characters" in texts)
        assertFalse("Zomer" in texts)

        // The screen's back (the compiled route's ZenmeLinCallback) closes it.
        main.onBackPressedDispatcher.onBackPressed()
        // Waits until some other fragment has become primary.
        waitFor(shown) { host.childFragmentManager.primaryNavigationFragment?.takeIf { it !is ZenmeLinFragment } }
    }

    /** The app's link to the themes (DeepLinkParser: library/theme) opens the themes filter. */
    @Test fun theThemesLinkOpensTheThemesFilter() {
        start()
        // Zomer, the group 3 tag, is listed under the Themes title here.
        server.addTag("""{"id":7,"group":3,"name":"zomer","displayName":"Zomer","sortKey":"a"}""")
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("comics://library/theme"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().also { started = it }.get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? ZenmeLinFragment)?.takeIf { shownTexts(it.view).keys.containsAll(listOf("Themes", "Zomer")) } }
    }
}
