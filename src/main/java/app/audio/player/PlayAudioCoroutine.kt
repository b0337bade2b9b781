package app.audio.player

import app.series.playback.PlaybackOrigin
import app.favourites.Favourite
import kotlinx.coroutines.CoroutineScope

/**
 * Plays or pushes an audio item as the current audio through the series playback handler.
 *
 * With [id] 0 the item is played, otherwise it is pushed; [isSeries] picks the series variant.
 */
internal suspend fun CoroutineScope.playAudio(id: Int,
                                              viewModel: AudioPlayerViewModel,
                                              audio: Favourite,
                                              audioUrn: String,
                                              isSeries: Boolean) =
    with(viewModel.seriesPlaybackHandler) {
        // Every branch plays as PlaybackOrigin.PLAYER. A zero id plays the item and any other
        // id pushes it.
        when (id) {
            0 -> if (isSeries) {
                // The series play path is the only branch that does not use audioUrn.
                handleFavourite(audio, PlaybackOrigin.PLAYER, false)
            } else {
                handlePlayWithUrn(audio, audioUrn, PlaybackOrigin.PLAYER)
            }
            else -> if (isSeries) {
                handlePushSeries(audio, audioUrn, PlaybackOrigin.PLAYER)
            } else {
                // The non-series push gets the URN and the item's id, not the whole Favourite.
                handlePushSeriesUrn(audioUrn, audio.id, PlaybackOrigin.PLAYER, false)
            }
        }
    }
