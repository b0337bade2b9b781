/*
 * Checks how TimerTextView formats a Duration: two-digit fields joined by " : ", with an hours
 * field only once the duration reaches an hour.
 */
package nl.garnolin.donaldduck.components.puzzle.common

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
class TimerTextViewTest {
    @Test
    fun showsThePlayedTimeWithHoursOnlyWhenThereAreAny() {
        val timer = TimerTextView(ApplicationProvider.getApplicationContext(), null)
        // 65 s is 1 min 5 s, which is under an hour, so only minutes and seconds show: 01 : 05.
        timer.duration = 65.seconds
        assertEquals("01 : 05", timer.text.toString())
        // 3725 s is 1 h 2 min 5 s, which adds the hours field in front.
        timer.duration = 3725.seconds
        assertEquals("01 : 02 : 05", timer.text.toString())
        // 36000 s is exactly 10 h, so two-digit hours and zero-padded minutes and seconds give 10
        // : 00 : 00.
        timer.duration = 36000.seconds
        assertEquals("10 : 00 : 00", timer.text.toString())
    }
}
