/*
 * Converts between sp and dp by interpolating over two lookup tables that share one index. Each
 * direction swaps which table is the input and which is the output. Equality, hashing and text
 * form use the array contents.
 */
package app.fontscale

import app.interpolation.interpolate

internal class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : FloatConverter {
    init {
        // For example, tables of sizes 2 and 1, or two empty arrays, fail here with
        // IllegalArgumentException.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertDpToSp(dp: Float): Float = dp.interpolate(toDpValues, fromSpValues)
    override fun convertSpToDp(sp: Float): Float = sp.interpolate(fromSpValues, toDpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is FontScaleConverter) return false
        // Arrays compare by identity with ==, so contentEquals is what lets two converters built
        // from equal tables match.
        return fromSpValues.contentEquals(other.fromSpValues) &&
            toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String =
        "FontScaleConverter{" +
            "fromSpValues=${fromSpValues.contentToString()}" +
            ", toDpValues=${toDpValues.contentToString()}" +
        '}'
}
