package app.di2

// The other functions of this file wait in src/pending/java/app/di2/LayoutIntrinsicsWaiting.kt.

/**
 * Folds the high 32 bits into the low ones before truncating. 0x100000001 becomes 0x100000000 and
 * then 0.
 */
fun hashOf(value: Long): Int = (value xor (value ushr 32)).toInt()

/** hashOf by the name its callers call (FragmentUtils' hashCombineLong, app.colors.PostViewColors, app.shimmer.ShimmerBrush). */
object LayoutIntrinsics {
    @JvmStatic
    fun hashLong(value: Long): Int = hashOf(value)
}
