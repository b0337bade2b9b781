/*
 * Checks that ReadingProgressBar clamps setProgress to 100 on its inner ProgressBar and writes the
 * value, with a percent sign, into its label.
 */
package nl.garnolin.donaldduck.components.reading

import android.widget.ProgressBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.donaldduck.style.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReadingProgressBarTest {
    @Test fun progressIsCappedAtAHundredAndLabelled() {
        val bar = ReadingProgressBar(ApplicationProvider.getApplicationContext(), null)
        // 130 exceeds the cap, so the bar is expected to hold 100, and animated = false sets the
        // value directly.
        bar.setProgress(130, animated = false)
        assertEquals(100, bar.findViewById<ProgressBar>(R.id.progress_bar)!!.progress)
        bar.setProgress(42, animated = false)
        // 42 is within range and is shown as 42%.
        assertEquals("42%", bar.findViewById<TextView>(R.id.poll_card_percentage)!!.text.toString())
    }
}
