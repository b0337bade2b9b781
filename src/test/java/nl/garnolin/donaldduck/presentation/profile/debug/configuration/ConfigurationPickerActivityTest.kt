/*
 * Starts the picker with three pages built from matching title and answer arrays, waits until its
 * page indicator counts them, then moves the view pager to each page and checks what the title,
 * its left drawable, the replay button and the indicator show. Save then finishes the activity and
 * hands back the pager position as the "position" extra.
 */
package nl.garnolin.donaldduck.presentation.profile.debug.configuration

import android.app.Activity
import android.content.Intent
import androidx.core.view.isVisible
import nl.garnolin.donaldduck.run.forgetAppProcess
import nl.garnolin.donaldduck.run.startAppProcess
import nl.garnolin.donaldduck.run.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The configuration picker, opened by its intent with three pages (no quiz, a quiz answered right,
 * a quiz answered wrong): the title, its mark, the replay button and the indicator follow the page
 * shown, and save hands the page shown back.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigurationPickerActivityTest {
    @After fun stop() = forgetAppProcess()

    @Test fun thePageShownSetsTheTitleAndSaveHandsItBack() {
        val app = startAppProcess()
        // The extras line up by index: page 0 has an empty title and no answer, page 1 is "Vraag
        // 1" answered true, and page 2 is "Vraag 2" answered false.
        val intent = Intent(app, ConfigurationPickerActivity::class.java)
            .putExtra("type", "quiz")
            .putExtra("titles", arrayOf("", "Vraag 1", "Vraag 2"))
            .putExtra("answers", arrayListOf(null, true, false))
        val controller = Robolectric.buildActivity(ConfigurationPickerActivity::class.java, intent).setup()
        val activity = controller.get()
        val binding = activity.binding!!
        waitFor { binding.linePageIndicator.amountOfPages.takeIf { it == 3 } }
        // On page 0, the page with no answer, the title and the indicator are hidden and the
        // replay button is shown.
        assertFalse(binding.textTitle.isVisible)
        assertFalse(binding.linePageIndicator.isVisible)
        assertTrue(binding.buttonPlaySoundAgain.isVisible)

        // Passing false turns off the smooth scroll, so the page changes without an animation to
        // run.
        binding.viewPager.setCurrentItem(1, false)
        waitFor { binding.textTitle.text.toString().takeIf { it == "Vraag 1" } }
        assertTrue(binding.textTitle.isVisible)
        assertNotNull(binding.textTitle.compoundDrawables[0])
        assertFalse(binding.buttonPlaySoundAgain.isVisible)
        assertTrue(binding.linePageIndicator.isVisible)
        // The indicator reports 2 while the pager is at position 1.
        assertEquals(2, binding.linePageIndicator.currentPage)

        binding.viewPager.setCurrentItem(2, false)
        waitFor { binding.textTitle.text.toString().takeIf { it == "Vraag 2" } }
        // A wrong answer (false) leaves the title with no left drawable and brings the replay
        // button back.
        assertNull(binding.textTitle.compoundDrawables[0])
        assertTrue(binding.buttonPlaySoundAgain.isVisible)

        binding.buttonSave.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The default of -1 only shows up if the extra is missing.
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("position", -1))
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }
}
