/*
 * Runs the word finder activity against a stub home backend holding one post, and checks that the
 * instructions dialog it opens shows a fixed heading, the post's title and a visible button. Each
 * test starts a fresh app process aimed at the stub and tears both down afterwards, so posts added
 * here stay out of other tests.
 */
package nl.garnolin.donaldduck.presentation.reader.dialogs

import nl.garnolin.donaldduck.run.waitFor
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import analytics2.ShadowFirebaseAnalytics
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.environment.BfmEnvironmentStore
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.home.HomeBackendServer

/**
 * The popup dialog as the app reaches it: a puzzle screen (the word finder, started with its
 * puzzle's id) opens its instructions at to_instructions_popup, and the dialog shows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class HoedzoekerDialogFragmentTest {
    private val backend = HomeBackendServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val component get() = (context as GeneratedComponentManager<*>).generatedComponent() as app.di.AppComponent2

    /**
     * Aims the app process at the stub's base URL before each test, so the activity built later
     * fetches the post added to that stub.
     */
    @Before fun start() {
        startAppProcess(backend.baseUrl)
    }

    @After fun stop() {
        backend.close()
        forgetAppProcess()
    }

    @Test fun aPuzzlesInstructionsOpenInThePopupDialog() {
        // A single objective: the word CAT, laid EAST from cell (0, 0), matching the post's
        // content.
        val word = mapOf("id" to "1", "title" to "CAT", "meta" to mapOf("direction" to "EAST", "location" to mapOf("x" to 0, "y" to 0)))
        backend.addPost(mapOf("id" to "w-1", "title" to "Zoek de dieren", "content" to "CAT", "objectives" to listOf(word)))
        val intent = Intent(context, WordfinderActivity::class.java).putExtra("puzzleId", "w-1")
        val activity = Robolectric.buildActivity(WordfinderActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // Polls until a HoedzoekerDialogFragment sits among the nav host's child fragments and has
        // a view; the activity opens the dialog itself, with no tap in the test.
        val view = waitFor { host.childFragmentManager.fragments.filterIsInstance<HoedzoekerDialogFragment>().firstOrNull()?.view }
        // The heading is fixed text, while title_view carries the post's title rather than its
        // content.
        assertEquals("Instructies", view.findViewById<TextView>(R.id.dialog_title)!!.text.toString())
        assertEquals("Zoek de dieren", view.findViewById<TextView>(R.id.title_view)!!.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.button)!!.visibility)
    }
}
