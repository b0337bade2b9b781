package app.callbacks

import java.util.Collections

object CoroutineUtils {
    /**
     * The list is appended through its toString. For example, "x=", ";" and [1, 2] give "x=[1,
     * 2];".
     */
    fun concatWithList(prefix: String, suffix: String, list: List<*>): String =
        StringBuilder(prefix).append(list).append(suffix).toString()

    fun copyUnmodifiableMap(map: HashMap<*, *>) {
        Collections.unmodifiableMap(HashMap(map))
    }

    /**
     * An unknown kind yields the text "null", not a null reference.
     */
    fun kindName(kind: Int): String =
        when (kind) {
            1 -> "FUNCTION"
            2 -> "PROPERTY"
            3 -> "PROPERTY_GETTER"
            4 -> "PROPERTY_SETTER"
            else -> "null"
        }

    fun combineFlags(flag1: Int): Int =
        combineFlagsWithMax(flag1, 0, 0, 0)

    /**
     * Bit 128 is always set. For example, combineFlags(1) gives 1 or 128 = 129.
     */
    fun combineFlagsWithMax(flag1: Int, flag2: Int, flag3: Int, flag4: Int): Int =
        orFlags(flag1, flag2, flag3, 0, 128, flag4)

    fun combineFiveFlags(flag1: Int, flag2: Int, flag3: Int, flag4: Int, flag5: Int): Int =
        orFlags(flag1, flag2, flag3, flag4, flag5, 0)

    fun orFlags(flag1: Int, flag2: Int, flag3: Int, flag4: Int, flag5: Int, flag6: Int): Int =
        flag1 or flag2 or flag3 or flag4 or flag5 or flag6

    /**
     * 3584 is 0xE00, which keeps bits 9 to 11. For example, 0x1A05 gives 0xA00 = 2560.
     */
    fun extractTypeMask(value: Int): Int =
        value and 3584

    /**
     * Result is always 0 to 7. For example, 13 gives 5.
     */
    fun extractLowThreeBits(value: Int): Int =
        value and 7

    /**
     * Only states 1 to 4 are accepted. Any other value throws NullPointerException.
     */
    fun isTerminalState(state: Int): Boolean =
        when (state) {
            1, 2 -> false
            3, 4 -> true
            else -> throw NullPointerException()
        }

    /**
     * 1 maps to 8, 2 to 12 and 3 to 16. Any other size throws NullPointerException.
     */
    fun toPixelSize(size: Int): Int =
        when (size) {
            1 -> 8
            2 -> 12
            3 -> 16
            else -> throw NullPointerException()
        }

    /**
     * Tests the low three bits. For example, 12 gives 4 and is true. 11 gives 3 and is true only
     * when includeThree is set.
     */
    fun needsBlending(value: Int, includeThree: Boolean): Boolean {
        val low = value and 7
        return low == 4 || (includeThree && low == 3)
    }

    /**
     * Folds the high 32 bits into the low 32 bits, as Double.hashCode does. doubleToLongBits
     * collapses every NaN to one pattern, but 0.0 and -0.0 still hash differently.
     */
    fun hashDouble(d: Double): Int {
        val doubleToLongBits = java.lang.Double.doubleToLongBits(d)
        return (doubleToLongBits xor (doubleToLongBits ushr 32)).toInt()
    }

}
