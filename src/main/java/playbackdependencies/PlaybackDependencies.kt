package playbackdependencies

import kotlin.reflect.KClass

/** The SDK modules that the audio playback module needs installed before itself: none. */
object PlaybackDependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
