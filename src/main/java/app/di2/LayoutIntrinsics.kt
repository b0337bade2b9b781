package app.di2

/** Held nowhere in the first commit: a packed long's hash as Kotlin's data classes fold it (app.colors.PostViewColors). */
object LayoutIntrinsics {
    @JvmStatic
    fun hashLong(value: Long): Int = value.hashCode()
}
