package app.ui

import android.content.res.TypedArray

/**
 * DuckTextInput reads its attributes through it: [block] reads the array, which is recycled
 * afterwards, even when the block throws.
 */
object TypedArrays {
    fun useAndRecycle(array: TypedArray, block: (TypedArray) -> Any?): Any? =
        try {
            block(array)
        } finally {
            array.recycle()
        }
}
