package platformdeps

import kotlin.reflect.KClass

/** The SDK modules that the platform utilities module needs installed before itself: none. */
object Dependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
