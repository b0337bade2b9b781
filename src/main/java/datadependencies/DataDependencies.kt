package datadependencies

import kotlin.reflect.KClass

/** The SDK modules that the media data module needs installed before itself: none that the first commit names. */
object DataDependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
