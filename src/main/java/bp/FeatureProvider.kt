package bp

/** The player core features that the app turns on (the module's default: none). */
fun interface FeatureProvider {
    fun features(): Set<Any>
}
