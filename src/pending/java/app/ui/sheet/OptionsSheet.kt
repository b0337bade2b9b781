/*
 * Shows string options as single-choice rows with radio icons inside the app's bottom sheet, under
 * a title and between dividers. Tapping a row only reports its index through onItemClick, so the
 * caller must change selectedIndex or call dismiss itself; dismiss is passed to the sheet for user
 * closing. The modifier applies to the inner column, not the sheet.
 */
package app.ui.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.util3.Divider
import app.options.ToolbarAction
import app.text.StyledText
import app.theme.isLargeScreen
import app.theme.text.bodyTextStyle
import app.theme.text.titleTextStyle
import app.ui.modifier.clickableItem
import app.ui.selection.iconSize
import app.ui.selection.itemSemantics
import app.ui.selection.selectableItem
import nl.garnolin.donaldduck.style.R

@Composable
fun showOptionsSheet(
    selectedIndex: Int,
    title: String?,
    options: ToolbarAction<String>,
    onItemClick: (Int) -> Unit,
    dismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = 16.dp
    BottomSheet(dismiss = dismiss) {
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StyledText(
                style = titleTextStyle(),
                modifier = Modifier.padding(bottom = spacing),
                text = title
            )

            Divider(
                modifier = Modifier.padding(horizontal = spacing),
            )

            // Selection is by position: with selectedIndex 1 the second option gets the filled
            // radio, and a value such as -1 that matches no index leaves every radio off.
            options.forEachIndexed { index, option ->
                val isSelected = index == selectedIndex
                // Both click modifiers report the same index. The test tag joins the title with
                // the state, so for title "Sort" the chosen row is tagged "Sort_enabled" and each
                // other row "Sort_disabled".
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableItem { onItemClick(index) }
                        .itemSemantics()
                        .selectableItem(isSelected) { onItemClick(index) }
                        .testTag("${title}_${if (isSelected) "enabled" else "disabled"}"),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The weight lets the text take all width the icon leaves free, which keeps
                    // the radio at the row's end.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(spacing)
                            .weight(1f),
                    ) {
                        StyledText(
                            style = bodyTextStyle().copy(textAlign = TextAlign.Start),
                            text = option,
                        )
                    }
                    Image(
                        painter = painterResource(if (isSelected) R.drawable.ic_radio_on else R.drawable.ic_radio_off),
                        contentDescription = null,
                        modifier = Modifier.iconSize().padding(end = spacing),
                    )
                }

                Divider(
                    modifier = Modifier.padding(horizontal = spacing),
                )
            }

            // Adds 16dp below the list on large screens and 8dp otherwise.
            Spacer(modifier = Modifier.padding(bottom = if (isLargeScreen()) 16.dp else 8.dp))
        }
    }
}
