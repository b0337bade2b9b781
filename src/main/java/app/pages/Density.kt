package app.pages

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/** A text node's layout cache: its text settings and the last layout (paragraph, constraints, size). */
class Density(
    var text: String,
    var style: TextStyle,
    var fontFamilyResolver: FontFamily.Resolver,
    var overflow: TextOverflow,
    var softWrap: Boolean,
    var maxLines: Int,
    var minLines: Int
) {
    var density: androidx.compose.ui.unit.Density? = null
        private set
    var layoutDirection: LayoutDirection? = null
    var paragraph: Paragraph? = null
    var intrinsics: ParagraphIntrinsics? = null
    var constraints = 0L
    var layoutSize = IntSize.Zero
    var updateFlags = 0L

    /** Drops the last layout, so that the next one lays the text out again. */
    fun markDirty() {
        paragraph = null
        intrinsics = null
        layoutDirection = null
    }

    /** Takes the density that the text is laid out in; a change drops the last layout. */
    fun updateDensity(density: androidx.compose.ui.unit.Density?) {
        if (density != this.density) {
            this.density = density
            markDirty()
        }
    }
}
