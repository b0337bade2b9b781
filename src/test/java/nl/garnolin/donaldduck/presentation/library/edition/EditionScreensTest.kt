package nl.garnolin.donaldduck.presentation.library.edition

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import workqueue.forgetWorkManager
import workqueue.initializeWorkManager
import com.google.firebase.FirebaseApp
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.library.edition.details.NorsaLorFragment
import nl.garnolin.donaldduck.presentation.library.edition.overview.EditionOverviewFragment
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity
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
 * The edition screens on the main graph: the year overview shows the years that have editions
 * (from stubs/server/library); a click on a year opens the editions of that year, a click on an
 * edition its details.
 */
@RunWith(RobolectricTestRunner::class)
class EditionScreensTest {
    private val server = LibraryBackendStub()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val component get() = (context as GeneratedComponentManager<*>).generatedComponent() as AppComponent2

    @After fun stop() {
        server.stop()
        forgetWorkManager()
    }

    private fun texts(view: View?): Map<String, SemanticsNode> {
        val found = mutableMapOf<String, SemanticsNode>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { found[it.text] = node }
            node.children.forEach(::walk)
        }
        fun roots(v: View): List<ViewRootForTest> =
            if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()
        view?.let { roots(it).forEach { root -> walk(root.semanticsOwner.unmergedRootSemanticsNode) } }
        return found
    }

    private fun await(view: () -> View?, text: String): Map<String, SemanticsNode> {
        for (i in 0 until 100) {
            texts(view()).takeIf { text in it }?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
        return texts(view())
    }

    @Test fun aYearOpensItsEditions() {
        FirebaseApp.initializeApp(context)
        forgetWorkManager()
        initializeWorkManager(context, object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
        })
        runBlocking { component.preferencesStorage.get().put(BfmEnvironmentStore.environmentKey, server.baseUrl.removeSuffix("/")) }
        for ((id, year) in listOf("e1" to "1952", "e2" to "1953", "e3" to "1952")) {
            server.addEdition("""{"id":"$id","year":"$year","title":"Editie $id","imageUrl":"https://img.example/$id.jpg",
                "thumbnailUrl":"https://img.example/t-$id.jpg","totalMediaSize":3,"subtitle":"Nummer $id","description":"Over $id",
                "cover":{"id":"c-$id","imageFileName":"c.png","mediaPackage":{"id":"m","url":"https://img.example/m.zip"},"panels":[],"endNode":false},
                "comics":[{"id":"k-$id","thumbnailUrl":"https://img.example/k.jpg","pages":[],"totalMediaSize":1,"title":"De schat van $id","subtitle":"","description":""}]}""")
        }
        val activity = Robolectric.buildActivity(ProfileOverviewActivity::class.java).setup().get()
        val controller = NavHostController(activity).apply {
            setLifecycleOwner(activity)
            setViewModelStore(activity.viewModelStore)
            navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        Navigation.setViewNavController(activity.findViewById<View>(android.R.id.content)!!, controller)
        controller.graph = controller.navInflater.inflate(R.xml.main_navigation).apply { setStartDestination(R.id.edition_year_overview) }
        val current = { activity.supportFragmentManager.findFragmentById(android.R.id.content)?.view }

        val years = await(current, "1952")
        assertTrue(years.keys.containsAll(listOf("1953", "1952")))
        years.getValue("1952").config[SemanticsActions.OnClick].action!!.invoke()

        val editions = await(current, "Editie e1")
        assertEquals(R.id.editions_overview, controller.currentDestination!!.id)
        assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is EditionOverviewFragment)
        assertTrue(editions.keys.containsAll(listOf("Editie e1", "Editie e3")))
        assertEquals("GET /api/v2/editions?year=1952", server.requests.last())

        // An edition opens its details: the edition and its comics.
        editions.getValue("Editie e1").config[SemanticsActions.OnClick].action!!.invoke()
        val details = await(current, "De schat van e1")
        assertEquals(R.id.edition_details, controller.currentDestination!!.id)
        assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is NorsaLorFragment)
        assertTrue(details.keys.containsAll(listOf("Editie e1", "Nummer e1", "Over e1")))
        assertEquals("GET /api/v2/edition/e1", server.requests.last())
    }
}
