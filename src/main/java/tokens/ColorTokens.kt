/*
 * Reads every colour role once, when the object is first used, from a single light scheme, so
 * these values stay the same under a dark or dynamic theme.
 */
package tokens

import androidx.compose.material3.lightColorScheme

/**
 * Material 3's colour roles as packed colour values, taken from the library's light colour scheme
 * (used by app.util3.PlayerComponents' colour getters).
 */
object ColorTokens {
    /**
     * Built with no arguments, so each role holds the library's default light colour rather than
     * one of the app's own colours.
     */
    private val scheme = lightColorScheme()
    /**
     * Color.value is an unsigned 64-bit packing; toLong() keeps the same bits, so
     * Color(Surface.toULong()) gives back the same colour.
     */
    val Surface: Long = scheme.surface.value.toLong()
    val OnSurface: Long = scheme.onSurface.value.toLong()
    val Primary: Long = scheme.primary.value.toLong()
    val Secondary: Long = scheme.secondary.value.toLong()
    val Tertiary: Long = scheme.tertiary.value.toLong()
    val Error: Long = scheme.error.value.toLong()
    val Outline: Long = scheme.outline.value.toLong()
    val Scrim: Long = scheme.scrim.value.toLong()
    val Background: Long = scheme.background.value.toLong()
    val OnBackground: Long = scheme.onBackground.value.toLong()
    val SurfaceVariant: Long = scheme.surfaceVariant.value.toLong()
    val SurfaceContainerLow: Long = scheme.surfaceContainerLow.value.toLong()
    val SurfaceContainerLowest: Long = scheme.surfaceContainerLowest.value.toLong()
    val InverseSurface: Long = scheme.inverseSurface.value.toLong()
    val InverseOnSurface: Long = scheme.inverseOnSurface.value.toLong()
}
