package app.radiooption

import androidx.compose.ui.graphics.painter.Painter

/**
 * Held nowhere in the first commit; written from its caller (AppearanceItemRenderer's theme row):
 * one option's picture and its description.
 */
data class RadioOptionItem(val icon: Painter, val description: String)
