package ym

import kotlin.reflect.KClass

/** The SDK modules that the audio player module needs installed before itself: none. */
object AudioDependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
