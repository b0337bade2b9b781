package datadependencies

import kotlin.reflect.KClass

/** The SDK modules that the media data module needs installed before itself: none. */
object DataDependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
