/*
 * Holds the nine colors a button needs: a container, text and stroke color for each of the normal,
 * pressed and disabled states. The companion object adds three preset sets built mostly from
 * ColorPalette. The stroke fields are nullable, and defaultColors leaves all three null.
 */
package ui.button

import androidx.compose.ui.graphics.Color
import app.theme2.ColorPalette

data class ButtonColors(
    val container: Color,
    val pressedContainer: Color,
    val disabledContainer: Color,
    val text: Color,
    val pressedText: Color,
    val disabledText: Color,
    val stroke: Color?,
    val pressedStroke: Color?,
    val disabledStroke: Color?
) {
    companion object {
        /**
         * Disabled colors here reuse the enabled container and text colors at 30% alpha. The
         * pressed container is a fixed literal rather than a palette entry.
         */
        val defaultColors = ButtonColors(
            container = ColorPalette.colorSilver,
            pressedContainer = Color(0xFFAD2322),
            disabledContainer = ColorPalette.colorSilver.copy(alpha = 0.3f),
            text = ColorPalette.colorWhite,
            pressedText = ColorPalette.colorWhite,
            disabledText = ColorPalette.colorWhite.copy(alpha = 0.3f),
            stroke = null,
            pressedStroke = null,
            disabledStroke = null
        )
        /**
         * The disabled container equals the enabled one; only the disabled text and stroke are
         * dimmed to 30% alpha.
         */
        val inverseColors = ButtonColors(
            container = ColorPalette.colorWhite,
            pressedContainer = Color(0xFFE0E0E0),
            disabledContainer = ColorPalette.colorWhite,
            text = ColorPalette.colorGraphite,
            pressedText = Color(0xFF323437),
            disabledText = ColorPalette.colorGraphite.copy(alpha = 0.3f),
            stroke = ColorPalette.colorGraphite,
            pressedStroke = ColorPalette.colorGraphite,
            disabledStroke = ColorPalette.colorGraphite.copy(alpha = 0.3f)
        )
        /**
         * Swaps the roles of inverseColors onto a graphite container with white text and stroke.
         * Its pressed text reuses the literal that inverseColors uses for its pressed container,
         * and its pressed container reuses that set's pressed text literal.
         */
        val outlinedColors = ButtonColors(
            container = ColorPalette.colorGraphite,
            pressedContainer = Color(0xFF323437),
            disabledContainer = ColorPalette.colorGraphite,
            text = ColorPalette.colorWhite,
            pressedText = Color(0xFFE0E0E0),
            disabledText = ColorPalette.colorWhite.copy(alpha = 0.3f),
            stroke = ColorPalette.colorWhite,
            pressedStroke = ColorPalette.colorWhite,
            disabledStroke = ColorPalette.colorWhite.copy(alpha = 0.3f)
        )
    }
}
