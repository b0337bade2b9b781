/*
 * Builds an AppTheme from ThemeData and provides it to content through LocalAppTheme. Each of the
 * five colours is resolved against the resources' context, and the four sizes use their raw
 * values. Shapes and weight-400 typography are fixed. Two double helpers expose the significand
 * bits and check finiteness using Math.getExponent.
 */
package app.util3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.font.FontWeight
import app.checks.Checks
import app.map.AppTheme
import app.map.LocalAppTheme
import app.map.ThemeColors
import app.map.ThemeData
import app.map.ThemeResources
import app.map.ThemeShapes
import app.map.ThemeSizes
import app.map.ThemeTypography

/**
 * When no themeResources is passed, it is fetched by a lookup and cast; a result of another type
 * makes the cast throw.
 */
@Composable
fun ThemedContent(
    themeData: ThemeData,
    themeResources: ThemeResources = oc0.a_2.b.f().a("Inject koin instances").a.b
        .a(null, null, ThemeResources::class) as ThemeResources,
    content: @Composable () -> Unit
) {
    val shapes = ThemeShapes()
    val colorSet = themeData.colors
    val context = themeResources.context
    // ThemeColors takes its colours by position: primary, secondary, tertiary, background,
    // surface.
    val colors = ThemeColors(
        resolveThemeColor(colorSet.primary, context),
        resolveThemeColor(colorSet.secondary, context),
        resolveThemeColor(colorSet.tertiary, context),
        resolveThemeColor(colorSet.background, context),
        resolveThemeColor(colorSet.surface, context)
    )
    val sizeSet = themeData.sizes
    val sizes = ThemeSizes(
        sizeSet.small.value,
        sizeSet.medium.value,
        sizeSet.large.value,
        sizeSet.extraLarge.value
    )
    // The weight is fixed at 400, whatever themeData holds.
    val typography = ThemeTypography(FontWeight(400))
    CompositionLocalProvider(LocalAppTheme provides AppTheme(shapes, colors, sizes, typography)) {
        content()
    }
}

// Significand bits of a finite double, with the implicit leading bit for normal values.
fun getSignificand(value: Double): Long {
    // Math.getExponent returns 1024 for NaN and infinities, so these are rejected.
    Checks.checkArgument("not a normal value", isFinite(value))
    val exponent = Math.getExponent(value)
    // Keeps the 52 fraction bits and drops sign and exponent.
    val bits = value.toRawBits() and 0xfffffffffffffL
    // Exponent -1023 means zero or subnormal, which has no implicit bit, so the fraction is
    // doubled instead.
    if (exponent == -1023) {
        return bits shl 1
    }
    // Normal values get the implicit bit 52; for 1.0 the fraction is 0 and the result is 2^52.
    return bits or 0x10000000000000L
}

fun isFinite(value: Double): Boolean {
    // Only NaN and infinities report exponent 1024, so every other value passes.
    return Math.getExponent(value) <= 1023
}
