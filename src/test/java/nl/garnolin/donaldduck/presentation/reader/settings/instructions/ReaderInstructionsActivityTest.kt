/*
 * Starts a fresh app process, builds the reader instructions activity from its intent, clicks its
 * next button through the pager while checking the page index and the button's label, and checks
 * that the activity finishes only on the last click.
 */
package nl.garnolin.donaldduck.presentation.reader.settings.instructions

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.run.forgetAppProcess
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
import org.robolectric.shadows.ShadowLooper

/**
 * The reader instructions, opened by their intent: next goes through the six pages, the button on
 * pages 4 and 5 names the library and the feed, and next on page 5 closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderInstructionsActivityTest {
    /**
     * With the default end = true this also closes the current app's databases, which
     * startAppProcess's own forget leaves open.
     */
    @After fun stop() = forgetAppProcess()

    @Test fun nextGoesThroughThePagesAndTheLastCloses() {
        val app = startAppProcess()
        val controller = Robolectric.buildActivity(ReaderInstructionsActivity::class.java, Intent(app, ReaderInstructionsActivity::class.java)).setup()
        val activity = controller.get()
        val binding = activity.binding!!
        assertEquals(0, binding.viewPager.currentItem)
        repeat(4) { binding.nextButton.performClick() }
        // Pager moves may land after the clicks return, so this polls until the current item is 4;
        // takeIf yields null until then.
        waitFor { binding.viewPager.currentItem.takeIf { it == 4 } }
        assertEquals(app.getString(R.string.onboarding_alignment_guide_button, app.getString(R.string.generic_menu_library)), binding.nextButton.text.toString())
        binding.nextButton.performClick()
        assertEquals(app.getString(R.string.onboarding_alignment_guide_button, app.getString(R.string.generic_menu_feed)), binding.nextButton.text.toString())
        assertFalse(activity.isFinishing)
        binding.nextButton.performClick()
        assertTrue(activity.isFinishing)
        // Destroys the activity, then runs the main looper's pending work so none is left posted
        // when the test ends.
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }
}
