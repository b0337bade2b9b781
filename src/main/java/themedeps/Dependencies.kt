package themedeps

import kotlin.reflect.KClass

/** The SDK modules that the theme module needs installed before itself: none. */
object Dependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
