package app.playback.actions

import app.model.Speed
import app.playable.Disclaimer
import controls.AudioControl
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration

/**
 * Used by VideoPlayerScreen, renderPlayer, AudioControlsContent, PlayerControls: the item that the
 * player has loaded, as the player screen shows it: its cover [imageUrl] (drawn behind the
 * controls), its [title], whether it plays and the [controls] it offers
 * (app.player.audio.AudioControlsRow's); the queue sheet (audio.playback.queue.renderQueue and its
 * header) reads the items queued [queueItems] and the item playing [currentQueueItem] (none given:
 * an empty queue); the duration row (app.player.audio.DurationRow) the time played
 * [elapsedDuration] and the time left [remainingDuration] (none given: empty texts); the vodcast
 * toggle (VodcastVideoToggle) its [videoMode] (none given: no video); the series section
 * (app.series.ui's SeriesContent) the episode's [episodeDescription], [episodeNumber] and
 * [publishDate], its series' name, picture and episode count and whether the user follows or
 * favours it (none given: none, not); the player's page (app.player.audio's AudioPlayerContent and
 * VideoCardContent) its [disclaimer] and [description] (none given: none), the title's [audioType]
 * (none given: no tag), the [speed] it plays at (none given: 1) and its artwork's two flags (none
 * given: not).
 */
data class ReadyState(
    val imageUrl: String,
    val title: String,
    val isPlaying: Boolean,
    val controls: List<AudioControl>,
    val queueItems: List<CurrentAudioQueueItem> = emptyList(),
    val currentQueueItem: CurrentAudioQueueItem? = null,
    val elapsedDuration: AmaliaAccessibleDuration? = null,
    val remainingDuration: AmaliaAccessibleDuration? = null,
    val videoMode: VideoMode = VideoMode.UNAVAILABLE,
    val episodeDescription: String? = null,
    val episodeNumber: Int? = null,
    val publishDate: String? = null,
    val podcastSeriesName: String? = null,
    val podcastSeriesImageUrl: String? = null,
    val podcastSeriesEpisodeCount: Int? = null,
    val isSeriesFavorited: Boolean = false,
    val isSeriesFollowed: Boolean = false,
    val disclaimer: Disclaimer? = null,
    val description: String? = null,
    val audioType: TypeTagKind = TypeTagKind.NONE,
    val speed: Speed = Speed("1"),
    val isArtworkLoading: Boolean = false,
    val isArtworkExpanded: Boolean = false,
) : PlaybackCommand
