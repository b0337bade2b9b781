/*
 * Turns a podcast intent into a playable by asking the resolver and collapsing its two outcomes: a
 * Success yields its playable and a Failure yields null, so callers need only a null check.
 */
package app.playback.request

import app.audio.core.CoreSettings
import app.audio.player.PlayerSettings
import app.audio.player.SessionSettings
import app.playable.AmaliaAudioPlayable as Playable
import playback.podcast.Failure
import playback.podcast.PodcastIntent
import playback.podcast.PodcastIntentResolver
import playback.podcast.Success

internal class PlayableLoader(
    private val resultSource: PodcastIntentResolver,
    coreSettings: CoreSettings,
    sessionSettings: SessionSettings,
    playerSettings: PlayerSettings
) {
    /**
     * Suspends for as long as resolve does, and no failure detail reaches the caller.
     */
    suspend fun loadPlayable(intent: PodcastIntent): Playable? {
        return when (val result = resultSource.resolve(intent)) {
            is Success ->
                result.playable

            is Failure -> null
        }
    }
}
