package bp

/** Held nowhere in the first commit: the player core features that the app turns on (the module's default: none). */
fun interface FeatureProvider {
    fun features(): Set<Any>
}
