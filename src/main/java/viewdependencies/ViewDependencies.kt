package viewdependencies

import kotlin.reflect.KClass

/** The SDK modules that the common view module needs installed before itself: none that the first commit names. */
object ViewDependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
