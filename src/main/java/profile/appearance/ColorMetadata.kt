/*
 * Holds a background's dominant colour and five optional palettes keyed by index, and turns a
 * palette into text for storage. toColorString follows ColorNames.colorIndices in order. It
 * converts each present colour to linear sRGB, packs the quantised channels into one int and joins
 * the decimal values with commas. An index with no colour is written as "NULL".
 */
package profile.appearance

import dev.kdrag0n.colorkt.Color
import dev.kdrag0n.colorkt.conversion.ConversionGraph
import dev.kdrag0n.colorkt.conversion.UnsupportedConversionException
import app.shape.ConfigurableFactory
import dev.kdrag0n.colorkt.rgb.LinearSrgb
import theming.ColorNames
import app.util2.ColorUtils

public data class ColorMetadata(
    val dominantColor: Int? = null,
    val primaryAccents: Map<Int, Color>? = null,
    val secondaryAccents: Map<Int, Color>? = null,
    val tertiaryAccents: Map<Int, Color>? = null,
    val primaryNeutrals: Map<Int, Color>? = null,
    val secondaryNeutrals: Map<Int, Color>? = null,
) {
    public companion object {
        public fun Map<Int, Color>?.toColorString(): String? {
            // A null map gives null, not a row of "NULL" entries.
            return this?.let { colors ->
                ColorNames.colorIndices.map { index ->
                    colors[index]?.let { color ->
                        // Convert to linear RGB, then pack the gamma-encoded channels as 0xRRGGBB
                        val rgb = color as? LinearSrgb
                            ?: ConversionGraph.convert(color, LinearSrgb::class) as LinearSrgb?
                            ?: throw UnsupportedConversionException(
                                "No conversion path from ${color::class} to ${LinearSrgb::class}",
                            )
                        // The channels are gamma-encoded because rgb holds linear values.
                        val red = ColorUtils.linearToSrgb(rgb.r)
                        val green = ColorUtils.linearToSrgb(rgb.g)
                        val blue = ColorUtils.linearToSrgb(rgb.b)
                        (ConfigurableFactory.quantize8(red) shl 16) or
                            (ConfigurableFactory.quantize8(green) shl 8) or
                            // Red goes in bits 16–23, green in bits 8–15 and blue in bits 0–7. For
                            // example, quantised channels 255,0,0 pack to 0xFF0000, which is
                            // written as 16711680.
                            ConfigurableFactory.quantize8(blue)
                    } ?: "NULL"
                }.joinToString(",")
            }
        }
    }
}
