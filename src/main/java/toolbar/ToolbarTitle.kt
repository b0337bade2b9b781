package toolbar

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.dimens.horizontalPadding
import app.text.StyledText
import app.theme.AppTypography

/**
 * A screen's title on one line; while [isPlaceholder] (no title yet) it shows empty (used by the
 * cookie information title, the toolbars).
 */
@Composable
fun ToolbarTitle(style: TextStyle = AppTypography.title(), text: String?, isPlaceholder: Boolean = false) {
    StyledText(style, Modifier.padding(horizontal = horizontalPadding()), if (isPlaceholder) "" else text ?: "", maxLines = 1)
}
