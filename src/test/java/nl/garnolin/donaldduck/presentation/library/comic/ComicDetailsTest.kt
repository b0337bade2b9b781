package nl.garnolin.donaldduck.presentation.library.comic

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import com.google.firebase.FirebaseApp
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.library.comic.details.ComicDetailsFragment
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
import workqueue.forgetWorkManager
import workqueue.initializeWorkManager

/** The comic details on the main graph: the comic its argument names, from stubs/server/library. */
@RunWith(RobolectricTestRunner::class)
class ComicDetailsTest {
    private val server = LibraryBackendStub()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val component get() = (context as GeneratedComponentManager<*>).generatedComponent() as AppComponent2

    @After fun stop() {
        server.stop()
        forgetWorkManager()
    }

    private fun texts(view: View?): Set<String> {
        val found = mutableSetOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { found += it.text }
            node.children.forEach(::walk)
        }
        fun roots(v: View): List<ViewRootForTest> =
            if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()
        view?.let { roots(it).forEach { root -> walk(root.semanticsOwner.unmergedRootSemanticsNode) } }
        return found
    }

    @Test fun theComicComesFromTheBackend() {
        FirebaseApp.initializeApp(context)
        forgetWorkManager()
        initializeWorkManager(context, object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
        })
        runBlocking { component.preferencesStorage.get().put(BfmEnvironmentStore.environmentKey, server.baseUrl.removeSuffix("/")) }
        server.addComic("""{"id":"c1","thumbnailUrl":"https://img.example/c1.jpg","pages":[],"totalMediaSize":2,"title":"De schat","subtitle":"Deel 1","description":"Over de schat","interactive":false}""")
        val activity = Robolectric.buildActivity(ProfileOverviewActivity::class.java).setup().get()
        val controller = NavHostController(activity).apply {
            setLifecycleOwner(activity)
            setViewModelStore(activity.viewModelStore)
            navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        Navigation.setViewNavController(activity.findViewById<View>(android.R.id.content)!!, controller)
        controller.setGraph(controller.navInflater.inflate(R.xml.main_navigation).apply { setStartDestination(R.id.comic_details) }, bundleOf("comicId" to "c1"))
        val current = { activity.supportFragmentManager.findFragmentById(android.R.id.content) }

        var shown = texts(current()?.view)
        for (i in 0 until 100) {
            if ("De schat" in shown) break
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
            shown = texts(current()?.view)
        }
        assertTrue(current() is ComicDetailsFragment)
        assertTrue(shown.containsAll(listOf("De schat", "Deel 1", "Over de schat")))
        assertEquals("GET /api/v1/comic/c1", server.requests.last())
    }
}
