package ui

import android.content.res.TypedArray

/**
 * Reads a view's styled attributes: the attributes that are set are handed to the given blocks,
 * the others are left alone. The array is recycled afterwards.
 */
fun TypedArray.applyAttributes(block: StyledAttributesScope.() -> Unit) {
    try {
        StyledAttributesScope(this).block()
    } finally {
        recycle()
    }
}

class StyledAttributesScope(private val array: TypedArray) {
    fun getText(index: Int): CharSequence? = array.getText(index)

    fun withString(index: Int, block: String.() -> Unit) {
        array.getString(index)?.block()
    }

    fun withColor(index: Int, block: Int.() -> Unit) {
        if (array.hasValue(index)) array.getColor(index, 0).block()
    }

    fun withInt(index: Int, block: Int.() -> Unit) {
        if (array.hasValue(index)) array.getInt(index, 0).block()
    }
}
