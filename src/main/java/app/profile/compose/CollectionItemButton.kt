package app.profile.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import sections.SectionRow
import styles.RowStyle
import ui.isWideLayout

/**
 * Grid item with the action row that opens the edition identified by [editionKey].
 *
 * @param topPadding space above the row.
 * @param buttonLabel label shown in the row.
 * @param onOpen callback invoked when the row is clicked.
 * @param editionKey key of the edition to open.
 * @param isLoading whether the content is still loading.
 */
@Composable
fun CollectionItemButton(
    topPadding: Dp,
    buttonLabel: String,
    onOpen: (String, String?) -> Unit,
    editionKey: String,
    isLoading: Boolean,
) {
    // The start and end insets mirror the label padding. The top comes from the caller, the same
    // value used as grid spacing.
    val modifier = Modifier.padding(
        start = if (isWideLayout()) 32.dp else 16.dp,
        top = topPadding,
        end = if (isWideLayout()) 32.dp else 16.dp,
    )
    // Remembered on onOpen and editionKey, so SectionRow gets the same click lambda across
    // recompositions. The second argument is always null.
    val onClick = remember(onOpen, editionKey) {
        { onOpen(editionKey, null) }
    }
    SectionRow(
        RowStyle.Default,
        modifier,
        buttonLabel,
        onClick,
        isLoading = isLoading,
    )
}
