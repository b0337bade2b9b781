package app.util3

import theming.ColorNames

/** Reads back a palette that ColorMetadata.toColorString stored in a customization row. */
object MapConverter {
    /**
     * One packed colour (0xRRGGBB, decimal) per shade of ColorNames.colorIndices, in that order,
     * comma-separated; each comes back opaque under its shade. "NULL" entries are left out; a null
     * string gives null.
     */
    fun toMap(value: String?): Map<Int, Int>? = value?.let { stored ->
        stored.split(",").zip(ColorNames.colorIndices).mapNotNull { (color, index) ->
            color.takeUnless { it == "NULL" }?.toIntOrNull()?.let { index to (it or 0xFF000000.toInt()) }
        }.toMap()
    }
}
