package app.playback.request

import app.audio.core.CoreSettings
import app.audio.player.PlayerSettings
import app.audio.player.SessionSettings
import playback.podcast.Playable
import playback.podcast.PodcastIntent
import playback.podcast.PodcastIntentResolver

internal class PlayableLoader(
    private val resultSource: PodcastIntentResolver,
    coreSettings: CoreSettings,
    sessionSettings: SessionSettings,
    playerSettings: PlayerSettings
) {
    /**
     * A resolver Failure becomes null, so callers see no failure reason.
     */
    suspend fun loadPlayable(intent: PodcastIntent): Playable? {
        return when (val result = resultSource.resolve(intent)) {
            is PodcastIntentResolver.Success ->
                result.playable

            is PodcastIntentResolver.Failure -> null
        }
    }
}
