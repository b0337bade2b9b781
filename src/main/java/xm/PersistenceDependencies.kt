package xm

import kotlin.reflect.KClass

/** The SDK modules that the persistence module needs installed before itself: none. */
object PersistenceDependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
