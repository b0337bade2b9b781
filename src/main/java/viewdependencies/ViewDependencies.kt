package viewdependencies

import kotlin.reflect.KClass

/** The SDK modules that the common view module needs installed before itself: none. */
object ViewDependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
