package playbackkoin

import org.koin.core.module.Module

/** The audio playback module's Koin definitions: their lists are empty. */
object PlaybackKoinModules {
    val modules: List<Module> = emptyList()
}
