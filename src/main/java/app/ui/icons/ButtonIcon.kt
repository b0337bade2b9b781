package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * An icon beside a button's text (used by app.buttons.ButtonContent's reads): what it draws, tinted
 * in the button's content colour.
 */
class ButtonIcon(val painter: Painter, val tint: Color)
