package nl.garnolin.donaldduck.components.carousel

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import errors.EmptyLastReadCarousel
import nl.garnolin.donaldduck.style.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DuckEmptyCarouselViewTest {
    @Test fun showsTheEmptyStateAndForwardsClicksToItsButton() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val view = DuckEmptyCarouselView(context, null)
        val content = EmptyLastReadCarousel(context)
        view.resources = content
        assertEquals(content.title, view.findViewById<TextView>(R.id.error_title)!!.text.toString())
        assertEquals(content.subtitle, view.findViewById<TextView>(R.id.error_subtitle)!!.text.toString())
        val button = view.findViewById<Button>(R.id.error_button)!!
        assertEquals(content.buttonText, button.text.toString())
        var clicked = false
        view.setOnClickListener { clicked = true }
        button.performClick()
        assertTrue(clicked)
    }
}
