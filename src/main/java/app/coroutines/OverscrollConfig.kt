/*
 * Holds a fixed glow color and draw padding, and builds equality, hashing and the text form from
 * those two values; equals also requires the other object to have exactly the same runtime class.
 */
package app.coroutines

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

/**
 * Overscroll configuration class
 *
 * @property glowColor color of the glow
 * @property drawPadding padding applied when drawing
 */
class OverscrollConfig {
    val glowColor: Color = Color(0xFF666666)
    val drawPadding: PaddingValues = PaddingValues()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != this::class.java) return false

        other as OverscrollConfig

        if (glowColor != other.glowColor) return false
        if (drawPadding != other.drawPadding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = glowColor.hashCode()
        // Folds the two field hashes together with multiplier 31, using the same fields equals
        // compares, so equal configs always hash alike.
        result = 31 * result + drawPadding.hashCode()
        return result
    }

    override fun toString(): String = "OverscrollConfiguration(" +
        "glowColor=$glowColor, " +
        "drawPadding=$drawPadding)"
}
