package an

import kotlin.reflect.KClass

/** The SDK modules that the podcast bookmark module needs installed before itself: none. */
object BookmarkDependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
