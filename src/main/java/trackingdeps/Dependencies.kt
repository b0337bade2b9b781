package trackingdeps

import kotlin.reflect.KClass

/** The SDK modules that the tracking module needs installed before itself: none. */
object Dependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
