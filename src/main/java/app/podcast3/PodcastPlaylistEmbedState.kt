/*
 * Carries what a podcast playlist embed renders: playback position and duration, the follow,
 * favorite and bookmark flags, play state, title, subtitle, image and description, error code,
 * buffering, section, progress and episode items.
 */
package app.podcast3

import amalia.player.progress.ParcelableData
import app.player.progress.UnknownProgress
import app.podcast.playlist.PlayState
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration

/**
 * As a data class, equals, hashCode and copy cover all twenty properties.
 */
data class PodcastPlaylistEmbedState(
    val position: AmaliaAccessibleDuration,
    val duration: AmaliaAccessibleDuration,
    val isFollowEnabled: Boolean,
    val isFollowed: Boolean,
    val isFavoriteEnabled: Boolean,
    val isFavorited: Boolean,
    val isBookmarkEnabled: Boolean,
    val playState: PlayState,
    val title: String,
    val subtitle: String,
    val imageUrl: String?,
    val description: String,
    val errorCode: Int?,
    val bufferFraction: Float,
    val section: PlaylistSection,
    val isSeekEnabled: Boolean,
    val isDurationVisible: Boolean,
    val isPlaylistLoaded: Boolean,
    val progress: ParcelableData,
    val episodeItems: List<*>
) {
    /**
     * Builds a loading state from five values. It sets PlayState.Loading, the Main section and
     * UnknownProgress, with empty subtitle, description and episode list, a null image and error
     * code, and zero buffering. Every other flag is false, so seeking and the duration start
     * disabled and hidden.
     */
    constructor(
        position: AmaliaAccessibleDuration,
        duration: AmaliaAccessibleDuration,
        isFavoriteEnabled: Boolean,
        isBookmarkEnabled: Boolean,
        title: String
    ) : this(
        position = position,
        duration = duration,
        isFollowEnabled = false,
        isFollowed = false,
        isFavoriteEnabled = isFavoriteEnabled,
        isFavorited = false,
        isBookmarkEnabled = isBookmarkEnabled,
        playState = PlayState.Loading,
        title = title,
        subtitle = "",
        imageUrl = null,
        description = "",
        errorCode = null,
        bufferFraction = 0f,
        section = PlaylistSection.Main,
        isSeekEnabled = false,
        isDurationVisible = false,
        isPlaylistLoaded = false,
        progress = UnknownProgress,
        episodeItems = emptyList<Any?>()
    )
}
