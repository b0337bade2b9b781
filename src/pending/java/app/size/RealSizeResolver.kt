package app.size

/** Resolve [size] to [Size]. */
data class RealSizeResolver(private val size: Size) : SizeResolver {

    /**
     * Always returns the size given at construction, without suspending.
     */
    override suspend fun resolveSize(): Size {
        return size
    }
}
