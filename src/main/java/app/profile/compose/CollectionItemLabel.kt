/*
 * Renders one text row of the edition grid: either the title in heading style or the subtitle in
 * subheading style, each passed, possibly null, to PlaceholderText with the loading flag.
 */
package app.profile.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.comic.model.EditionInfo
import placeholder.PlaceholderText
import typography.headingStyle
import typography.subheadingStyle
import ui.isWideLayout

/** Grid item showing the edition's title, or its subtitle when [showSubtitle] is set. */
@Composable
fun CollectionItemLabel(
    editionItem: EditionInfo?,
    isLoading: Boolean,
    showSubtitle: Boolean,
) {
    // Wide layouts get 32 dp on each side and others get 16 dp, the same side padding the action
    // row uses.
    val horizontalPadding = if (isWideLayout()) 32.dp else 16.dp
    val modifier = Modifier.padding(horizontal = horizontalPadding)
    if (!showSubtitle) {
        // With a null editionItem the title passed here is null.
        PlaceholderText(headingStyle(), modifier, editionItem?.title, isLoading)
    } else {
        PlaceholderText(subheadingStyle(), modifier, editionItem?.subtitle, isLoading, true)
    }
}
