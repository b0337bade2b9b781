package playbackdependencies

import kotlin.reflect.KClass

/** The SDK modules that the audio playback module needs installed before itself: none that the first commit names. */
object PlaybackDependencies {
    val dependencies: Set<KClass<*>> = emptySet()
}
