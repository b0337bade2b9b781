/*
 * Checks that text set on DuckTextView is parsed as markup: ** marks bold, _ marks italic, and a
 * backslash escapes the next marker so it shows literally.
 */
package nl.garnolin.donaldduck.components.text

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DuckTextViewTest {
    @Test fun markupBecomesStyledText() {
        val view = DuckTextView(ApplicationProvider.getApplicationContext(), null)
        // The Kotlin literal holds a single backslash before _Kwak, which escapes that underscore.
        view.text = "**Kwik** en _Kwek_ \\_Kwak"
        val text = view.text as Spanned
        // The markers are removed from the shown text, and the escaped underscore stays while its
        // backslash goes.
        assertEquals("Kwik en Kwek _Kwak", text.toString())
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        assertEquals(0, text.getSpanStart(bold))
        // Bold covers exactly Kwik, which is offsets 0 to 4 of the stripped text.
        assertEquals(4, text.getSpanEnd(bold))
        val italic = text.getSpans(0, text.length, StyleSpan::class.java).single { it.style == Typeface.ITALIC }
        assertEquals("Kwek", text.subSequence(text.getSpanStart(italic), text.getSpanEnd(italic)).toString())
    }
}
