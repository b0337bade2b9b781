package app.buttons.styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import ui.button.ButtonColors

/**
 * The look that app.buttons.ButtonContent draws a button in (not app.buttons.ButtonStyle,
 * another thing): its corners, width, paddings, icon size, text and the colours of
 * each state (ui.button.ButtonColors, as the button styles have them).
 */
abstract class ContentButtonStyle(
    val cornerRadius: Dp,
    val fillsMaxWidth: Boolean,
    val paddingStart: Dp,
    val paddingTop: Dp,
    val paddingEnd: Dp,
    val paddingBottom: Dp,
    val iconSize: Dp,
    val reserveIconSpace: Boolean,
    val textStyle: TextStyle,
    val colors: ButtonColors,
)
