package nl.garnolin.donaldduck.components.buttons.reader

import androidx.test.core.app.ApplicationProvider
import nl.garnolin.donaldduck.style.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReaderButtonTest {
    @Test fun itsSourceGoesToTheInnerImage() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.src, "@drawable/bg_poll_selected").build()
        val button = ReaderButton(context, attrs)
        assertEquals(R.drawable.bg_poll_selected, shadowOf(button.binding.image.drawable).createdFromResId)
        assertNull(ReaderButton(context, null).binding.image.drawable)
    }
}
