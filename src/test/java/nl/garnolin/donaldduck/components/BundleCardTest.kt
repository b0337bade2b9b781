/*
 * Checks that BundleCard reads its title from the title attribute with the ** markers removed, and
 * that assigning title later updates the bound title text view.
 */
package nl.garnolin.donaldduck.components

import androidx.test.core.app.ApplicationProvider
import nl.garnolin.donaldduck.style.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BundleCardTest {
    @Test fun titleComesFromItsAttributeAndShowsWithoutMarkup() {
        // The attribute value carries ** markers around Zomer, and the assertion below expects
        // them stripped, so Zomerbundel shows as plain text.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.title, "**Zomer**bundel").build()
        val card = BundleCard(ApplicationProvider.getApplicationContext(), attrs)
        assertEquals("Zomerbundel", card.title.toString())
        card.title = "Winter"
        // This reads the bound view rather than the property, so it proves the setter pushes the
        // new value into the layout.
        assertEquals("Winter", card.binding.bundleCardTitle.text.toString())
    }
}
