package nl.garnolin.donaldduck.components.cards.title

import android.text.Spanned
import android.text.style.UnderlineSpan
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.donaldduck.style.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DuckCardTitleTest {
    @Test fun moreButtonIsUnderlinedAndHiddenWhenBlank() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.title, "Nieuw")
            .addAttribute(R.attr.moreButton, "Alles")
            .build()
        val card = DuckCardTitle(ApplicationProvider.getApplicationContext(), attrs)
        assertEquals("Nieuw", card.title.toString())
        val more = card.moreButton as Spanned
        assertEquals(1, more.getSpans(0, more.length, UnderlineSpan::class.java).size)
        assertTrue(card.binding.primaryText.isVisible)
        card.moreButton = " "
        assertFalse(card.binding.primaryText.isVisible)
    }
}
