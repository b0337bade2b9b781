package app.buttons.styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import ui.button.ButtonColors

/**
 * The look that app.buttons.ButtonContent draws a button in (held nowhere in the first commit,
 * which names it ButtonStyle beside the build's app.buttons.ButtonStyle, another thing; written
 * from ButtonContent's reads): its corners, width, paddings, icon size, text and the colours of
 * each state (the first commit's ui.button.ButtonColors, as its button styles have them).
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
