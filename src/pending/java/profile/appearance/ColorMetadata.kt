package profile.appearance

import colorconversion.ConversionRegistry
import colors.ColorValue
import dev.kdrag0n.colorkt.conversion.UnsupportedConversionException
import app.shape.ConfigurableFactory
import rgb.LinearRgb
import theming.ColorNames
import app.util2.ColorUtils

public data class ColorMetadata(
    val dominantColor: Int? = null,
    val primaryAccents: Map<Int, ColorValue>? = null,
    val secondaryAccents: Map<Int, ColorValue>? = null,
    val tertiaryAccents: Map<Int, ColorValue>? = null,
    val primaryNeutrals: Map<Int, ColorValue>? = null,
    val secondaryNeutrals: Map<Int, ColorValue>? = null,
) {
    public companion object {
        /**
         * Renders one palette as comma-separated packed colours, one per index in
         * ColorNames.colorIndices and in that order. A missing index becomes the literal NULL, and
         * a null map yields null rather than an empty string.
         */
        public fun Map<Int, ColorValue>?.toColorString(): String? {
            return this?.let { colors ->
                ColorNames.colorIndices.map { index ->
                    colors[index]?.let { color ->
                        // Convert to linear RGB, then pack the gamma-encoded channels as 0xRRGGBB
                        val rgb = color as? LinearRgb
                            ?: ConversionRegistry.convert(color, LinearRgb::class) as LinearRgb?
                            ?: throw UnsupportedConversionException(
                                "No conversion path from ${color::class} to ${LinearRgb::class}",
                            )
                        // Channels go back through the sRGB curve before quantizing, so the packed
                        // value is gamma-encoded. If quantize8 gives 255, 128 and 0, the entry is
                        // 0xFF8000, joined in decimal as 16744448.
                        val red = ColorUtils.linearToSrgb(rgb.r)
                        val green = ColorUtils.linearToSrgb(rgb.g)
                        val blue = ColorUtils.linearToSrgb(rgb.b)
                        (ConfigurableFactory.quantize8(red) shl 16) or
                            (ConfigurableFactory.quantize8(green) shl 8) or
                            ConfigurableFactory.quantize8(blue)
                    } ?: "NULL"
                }.joinToString(",")
            }
        }
    }
}
