package app.graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset

/**
 * The static members of Compose's Color (a value class whose
 * packed value Java code holds as a long) under another name, for the Java classes that call
 * them (app.theme3.AudioColors), which cannot name the value class's own static members.
 */
object Color2 {
    /** The compiler's stability flag of the class. */
    const val STABLE = 0

    /** Whether the two packed colours are the same colour. */
    @JvmStatic
    fun same(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

    /** same's name to app.colors.PostViewColors. */
    @JvmStatic
    fun areEqual(a: Long, b: Long): Boolean = same(a, b)

    /** The packed colour as Color prints it. */
    @JvmStatic
    fun describe(value: Long): String = Color(value.toULong()).toString()

    /** describe's name to app.colors.PostViewColors; its hashSeed, read and unused, and withAlpha: the colour with that alpha. */
    @JvmStatic
    fun format(value: Long): String = describe(value)

    const val hashSeed = 0

    @JvmStatic
    fun withAlpha(alpha: Float, value: Long): Long = Color(value.toULong()).copy(alpha = alpha).value.toLong()

    /** The packed colour as a Color object (app.shimmer.ShimmerBrush's stops). */
    @JvmStatic
    fun box(value: Long): Any = Color(value.toULong())

    /** Brush's linear gradient of the colours between two packed offsets (app.shimmer.ShimmerBrush). */
    @JvmStatic
    fun linearGradient(start: Long, end: Long, colors: List<*>): Brush =
        Brush.linearGradient(colors.map { it as Color }, offset(start), offset(end))

    private fun offset(packed: Long) = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
}
