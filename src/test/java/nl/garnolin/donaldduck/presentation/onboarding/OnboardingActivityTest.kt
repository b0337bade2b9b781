/*
 * Opens the onboarding the way the subscription prompt does, with new-task and clear-task flags.
 * The test idles the main looper so Compose can draw the pages. It then reads the merged semantics
 * tree, checks for the first page's title, fires the skip button's click action, and checks that
 * MainActivity starts with CLEAR_TASK set.
 */
package nl.garnolin.donaldduck.presentation.onboarding

import nl.garnolin.donaldduck.run.texts
import nl.garnolin.donaldduck.run.composeRoot
import nl.garnolin.donaldduck.run.startAppProcess
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.donaldduck.R
import nl.garnolin.donaldduck.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The onboarding, opened as the subscription prompt opens it ("I have a subscription": a new,
 * cleared task): its pages come from its Hilt view model, and skipping them opens the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    @Test
    fun showsThePagesAndSkipOpensMain() {
        // Starts the app process without a backend URL.
        startAppProcess()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, OnboardingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        // Runs pending main-thread work so the pages are composed before their nodes are read.
        shadowOf(Looper.getMainLooper()).idle()

        // Merging puts each button's label text on the node that holds its click action.
        val nodes = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // The failure message lists every text shown.
        assertTrue(nodes.flatMap(::texts).toString(), activity.getString(R.string.onboarding_title_first) in nodes.flatMap(::texts))
        val skip = nodes.first { activity.getString(R.string.onboarding_skip) in texts(it) }
        // Calls the click action from the semantics node directly.
        skip.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        // Skipping clears the task, so back cannot return to the onboarding.
        assertTrue(next!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
