package app.graphics

import androidx.compose.ui.graphics.Color

/**
 * Held nowhere in the first commit: the static members of Compose's Color (a value class whose
 * packed value Java code holds as a long) under a shortened name, for the Java classes that call
 * them (app.theme3.AudioColors), which cannot name the value class's own static members.
 */
object Color2 {
    /** The compiler's stability flag of the class. */
    const val STABLE = 0

    /** Whether the two packed colours are the same colour. */
    @JvmStatic
    fun same(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

    /** The packed colour as Color prints it. */
    @JvmStatic
    fun describe(value: Long): String = Color(value.toULong()).toString()
}
