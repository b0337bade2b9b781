/*
 * Draws one table-of-contents row. The entry's title sits on the left in upper case. When the
 * entry has an action, the action's text sits right-aligned on the right. The row's background
 * rounds only its top corners, and both texts use 12 dp padding, or 18 dp on large screens.
 */
package app.ui

// Set aside unchanged from the first-commit app/ui/TocComposablesKt.kt (flattenNodes and
// addNodeRecursive went into the build, over the build's model.Achievement, the achievement with
// its sub-achievements in children): TocEntryRow, a table-of-contents row over another design
// set's `components.StyledText`, `ui.header.Header`, `modifier.noRippleClickable`,
// `theme.appColors`, `typography.toc*TextStyle`, held nowhere; called only by ComposeLayoutUtils'
// waiting ShowGroupedColumns.

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.StyledText
import ui.header.Header
import modifier.noRippleClickable
import theme.appColors
import theme.isLargeScreen
import typography.tocPageNumberTextStyle
import typography.tocTitleTextStyle
import java.util.Locale

@Composable
fun TocEntryRow(
    entry: Header,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = tocTitleTextStyle(),
    pageNumberTextStyle: TextStyle = tocPageNumberTextStyle(),
) {
    val action = entry.action
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                appColors().toc.background,
                RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With an action, the title takes 56% of the row width and the action text takes the rest
        // through weight(1f). Without an action, the title fills the whole row.
        val weightFirstTitle = if (action != null) 0.56f else 1.0f
        val titleModifier = Modifier
            .padding((if (isLargeScreen()) 18 else 12).dp)
            .fillMaxWidth(weightFirstTitle)
        // A null title is passed on to StyledText as null.
        var urlReading = entry.title
        if (urlReading != null) {
            // Locale.ROOT makes upper-casing the same under every device locale; for example, a
            // Turkish locale cannot turn i into a dotted capital.
            urlReading = urlReading.uppercase(Locale.ROOT)
        } else {
            urlReading = null
        }
        val color9 = appColors().toc.content
        val tableOfContentsListItemStyle = textStyle.copy(
            color = color9,
            textAlign = TextAlign.Start,
        )
        StyledText(tableOfContentsListItemStyle, titleModifier, urlReading)

        if (action != null) {
            val rowModifier = Modifier.padding((if (isLargeScreen()) 18 else 12).dp)
            val color8 = appColors().toc.content
            // The decoration is cleared, so the action text shows no underline or strike-through
            // from the given style.
            val tableOfContentsListItemNumbersStyle = pageNumberTextStyle.copy(
                color = color8,
                textDecoration = null,
                textAlign = TextAlign.End,
            )
            StyledText(
                tableOfContentsListItemNumbersStyle,
                rowModifier.weight(1f).noRippleClickable(onClick = { entry.action }),
                action,
            )
        }
    }
}
