package playbackkoin

import org.koin.core.module.Module

/** The audio playback module's Koin definitions: their lists are held nowhere in the first commit. */
object PlaybackKoinModules {
    val modules: List<Module> = emptyList()
}
