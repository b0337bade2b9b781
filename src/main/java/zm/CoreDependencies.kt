package zm

import kotlin.reflect.KClass

/** The SDK modules that the player core module needs installed before itself: none. */
object CoreDependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
