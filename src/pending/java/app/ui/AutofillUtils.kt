package app.ui

import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.autofill.ContentType

fun contentTypeOf(hint: String): AndroidContentType = AndroidContentType(setOf(hint))

/**
 * A null receiver or any other ContentType fails the cast and throws.
 */
fun ContentType?.toStringArray(): Array<String> = (this as AndroidContentType).b.toTypedArray()

/**
 * Returns the 1-based constant whose ordinal is [ordinal], or the first constant if none matches.
 */
fun typeFromOrdinal(ordinal: Int): Int {
    // Ordinals 0, 1 and 2 map to 1, 2 and 3. Any other ordinal, negatives included, gives 1.
    val values = intArrayOf(1, 2, 3)
    for (value in values) {
        if (value - 1 == ordinal) {
            return value
        }
    }
    return 1
}
