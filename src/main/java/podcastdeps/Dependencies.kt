package podcastdeps

import kotlin.reflect.KClass

/** The SDK modules that the podcast UI module needs installed before itself: none that the first commit names. */
object Dependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
