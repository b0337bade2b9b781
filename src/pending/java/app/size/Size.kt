package app.size

/**
 * A two dimensional size.
 *
 * @param width The horizontal dimension.
 * @param height The vertical dimension.
 */
data class Size(
    val width: Dimension,
    val height: Dimension
) {
    /**
     * Shared instance. As a data class, any Size(OriginalSize, OriginalSize) equals it.
     */
    companion object {
        /** [Size] with [Dimension] values of [OriginalSize]. */
        @JvmField val ORIGINAL = Size(OriginalSize, OriginalSize)
    }
}
