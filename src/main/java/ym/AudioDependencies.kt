package ym

import kotlin.reflect.KClass

/**
 * The SDK modules that the audio player module needs installed before itself. Those it names
 * (the player core module among them) wait in src/pending/java; none is in the build yet.
 */
object AudioDependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
