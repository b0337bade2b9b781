package favouritedependencies

import kotlin.reflect.KClass

/** The SDK modules that the media favourites module needs installed before itself: none. */
object FavouriteDependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
