/*
 * Size and scaling helpers, plus small array and byte utilities. packConstraints turns a desired
 * Size into pixel width and height. It uses resolveDimension's sentinels (MIN_VALUE for FILL,
 * MAX_VALUE for FIT) for non-pixel sides, caps real values at pixel constraints, and packs both
 * into one Long. Height is masked to 32 bits before packing, so a negative height cannot
 * sign-extend over the width bits.
 */
package app.util3

import app.size.Dimension
import app.size.ScaleMode
import app.size.Size
import java.io.Serializable

/**
 * count and totalWidth are used as width and height only when desiredSize equals Size.ORIGINAL.
 * Example: desired Pixels(500) by non-pixel, FIT, constraints 300 by 200 pixels gives width 300
 * and height MAX_VALUE.
 */
fun packConstraints(
    count: Int,
    totalWidth: Int,
    desiredSize: Size,
    context: ScaleMode,
    constraints: Size
): Long {
    val localConstraints = desiredSize
    var width = count
    var height = totalWidth

    if (localConstraints != Size.ORIGINAL) {
        width =
            resolveDimension(
                localConstraints.width,
                context
            )
        height =
            resolveDimension(
                localConstraints.height,
                context
            )
    }

    val wDim = constraints.width
    val hDim = constraints.height

    // Sentinel sides are never capped, so they stay recognisable after packing.
    if (wDim is Dimension.Pixels && width != Integer.MIN_VALUE && width != Integer.MAX_VALUE) {
        val maxW = (wDim as Dimension.Pixels).value
        if (width > maxW) {
            width = maxW
        }
    }

    if (hDim is Dimension.Pixels) {
        val maxH = (hDim as Dimension.Pixels).value
        if (height != Integer.MIN_VALUE
            && height != Integer.MAX_VALUE
            && height > maxH
        ) {
            height = maxH
        }
    }

    // Width goes into the high 32 bits, height into the low 32 bits.
    return (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
}

/**
 * Ratio of image to container on each axis: FILL takes the larger ratio, FIT the smaller.
 * Container 100x200 with image 400x400 gives 4 and 2, so FILL is 4 and FIT is 2. A zero container
 * side yields Infinity or NaN, not an exception.
 */
fun scaleFactor(
    containerWidth: Int,
    containerHeight: Int,
    imageWidth: Int,
    imageHeight: Int,
    mode: ScaleMode
): Double {
    val scaleX = imageWidth.toDouble() / containerWidth.toDouble()
    val scaleY = imageHeight.toDouble() / containerHeight.toDouble()
    return when (mode) {
        ScaleMode.FILL -> maxOf(scaleX, scaleY)
        ScaleMode.FIT -> minOf(scaleX, scaleY)
    }
}

fun resolveDimension(dim: Dimension, scaleMode: ScaleMode): Int {
    return when (dim) {
        is Dimension.Pixels -> dim.value
        else -> when (scaleMode) {
            ScaleMode.FILL -> Integer.MIN_VALUE
            ScaleMode.FIT -> Integer.MAX_VALUE
        }
    }
}

/**
 * An IntArray is widened into a new array, a LongArray is returned as the same instance, and null
 * or any other type gives null.
 */
fun Serializable?.toLongArray(): LongArray? = when (this) {
    is IntArray -> LongArray(size) { this[it].toLong() }
    is LongArray -> this
    else -> null
}

/**
 * A null prefix or one longer than full gives false; an empty prefix gives true.
 */
fun startsWithBytes(full: ByteArray, prefix: ByteArray?): Boolean {
    if (prefix == null || full.size < prefix.size) return false
    for (i in prefix.indices) {
        if (full[i] != prefix[i]) return false
    }
    return true
}
