/*
 * Tests ReadMoreTextView trimming. A Robolectric shadow makes LinkMovementMethod.getInstance
 * return one shared object, so every call inside the view sees the same instance. One test sets
 * trimLength 10 and trimCollapsedText "meer" and expects the laid-out text shortened, then "..."
 * and the label. The other test sets no attributes and expects the text whole.
 */
package nl.garnolin.donaldduck.components.text

import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.donaldduck.style.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The host's LinkMovementMethod hands out a new instance each time; on a device it is one. */
@Implements(LinkMovementMethod::class)
class SingleLinkMovementMethod {
    companion object {
        /**
         * The instance is created on first use and then returned by every getInstance call.
         */
        private val instance by lazy { LinkMovementMethod() }
        @JvmStatic @Implementation fun getInstance(): MovementMethod = instance
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SingleLinkMovementMethod::class])
class ReadMoreTextViewTest {
    @Test fun longTextIsTrimmedWithTheCollapsedLabel() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.trimLength, "10")
            .addAttribute(R.attr.trimCollapsedText, "meer")
            .build()
        val view = ReadMoreTextView(ApplicationProvider.getApplicationContext(), attrs)
        // Markup is stripped here too, so **Kwik** shows as Kwik.
        view.text = "Donald gaat met **Kwik**, Kwek en Kwak op reis."
        // view.text still holds the whole stripped text, and the trimming only shows in the layout
        // after measuring.
        assertEquals("Donald gaat met Kwik, Kwek en Kwak op reis.", view.text.toString())
        // An exact 2000px width with an unspecified height leaves room for the sentence, so any
        // shortening comes from trimLength.
        view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, 2000, view.measuredHeight)
        // The layout's text is the trimmed form: "Donald gaat", then "...", a space and the
        // collapsed label.
        assertEquals("Donald gaat... meer", view.layout.text.toString())
    }

    /** Without a trimLength the text is shown whole (Mend ReadMoreTextView.kt). */
    @Test fun textWithoutATrimLengthIsShownWhole() {
        // No attribute set is passed, so no trimLength is given.
        val view = ReadMoreTextView(ApplicationProvider.getApplicationContext(), null)
        view.text = "Donald gaat op reis."
        view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, 2000, view.measuredHeight)
        // The layout shows the full sentence, with no ellipsis and no label.
        assertEquals("Donald gaat op reis.", view.layout.text.toString())
    }
}
