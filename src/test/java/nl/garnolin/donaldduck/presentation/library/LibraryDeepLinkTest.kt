/*
 * A Robolectric test opens MainActivity with a view intent for a library edition year and checks
 * the screen it lands on. Each test first starts the app process against the stub backend's base
 * URL; teardown then destroys the activity, drains the main looper, and resets the stub, work
 * manager and app startup, in that order.
 */
package nl.garnolin.donaldduck.presentation.library

import nl.garnolin.donaldduck.run.waitFor
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import app.environment.BfmEnvironmentStore
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.DonaldDuckApp
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.library.edition.overview.EditionOverviewFragment
import nl.garnolin.donaldduck.run.forgetAppStartup
import nl.garnolin.donaldduck.run.shownTexts
import nl.garnolin.donaldduck.run.startAppProcess
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.library.LibraryBackendStub

/** MainActivity opens the app's library links: /library/edition/{year} shows that year's editions. */
@RunWith(RobolectricTestRunner::class)
class LibraryDeepLinkTest {
    private val server = LibraryBackendStub()
    /**
     * Set once the activity is built so teardown can destroy it; if the test fails earlier it
     * stays null and the safe calls skip the activity teardown.
     */
    private var started: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @Before fun start() { startAppProcess(server.baseUrl.removeSuffix("/")) }

    @After fun stop() {
        started?.pause()?.stop()?.destroy()
        // Draining the looper here runs work posted during destroy while the stub server is still
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        workqueue.forgetWorkManager()
        forgetAppStartup()
    }

    @Test fun anEditionYearLinkShowsItsEditions() {
        val app = ApplicationProvider.getApplicationContext<DonaldDuckApp>()
        for ((id, year) in listOf("e1" to "1952", "e2" to "1953")) {
            server.addEdition("""{"id":"$id","year":"$year","title":"Editie $id","imageUrl":"https://img.example/$id.jpg"}""")
        }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("comics://library/edition/1952"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().also { started = it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Each poll advances the main looper by 50 ms; the lambda yields null until the primary
        // fragment shows the first edition's title.
        val screen = waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            host.childFragmentManager.primaryNavigationFragment?.takeIf { "Editie e1" in shownTexts(it.view).keys }
        }
        val shown = shownTexts(screen.view).keys
        assertTrue(screen is EditionOverviewFragment)
        // Only 1952 is in the link, so the 1953 edition's title must not appear.
        assertTrue("Editie e1" in shown && "Editie e2" !in shown)
    }
}
