package composedependencies

import kotlin.reflect.KClass

/** The SDK modules that the common Compose module needs installed before itself: none. */
object ComposeDependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
