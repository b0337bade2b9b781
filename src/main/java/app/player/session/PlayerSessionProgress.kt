package app.player.session

import amalia.player.state.ProgressState
import app.player.progress.PlaybackProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Used by app.podcast4.PodcastEmbedViewModel's collector: the progress through the item of each
 * state the session emits that carries one.
 */
val PlayerSession.playbackProgress: Flow<PlaybackProgress>
    get() = events.map { (it.playbackState as? ProgressState)?.progress }.filterIsInstance<PlaybackProgress>()
