// AudioPlayerViewModel: members moved aside unchanged. They lack: `PodcastTypeData` (id, title,
// subtitle, artworkUrl, duration, isDownloaded) read off the playable's `amaliaTrackingParameters`:
// the build's podcast case of TrackingParameters, app.playable.Podcast (the playable's typeData),
// holds series and episode fields instead; `AudioPlayerState.currentMedia`, `MediaItem.extractInfo`
// and `startTimeMillis` (held nowhere: the build's state carries its progress in its playback
// state), and the markers `PlaybackMarkerPosition`/`PlaybackMarkerDuration` (the build's
// PlaybackMarker is an open Java interface, so the when over it has no else); selectItem the
// tracker's `playAt(index)` (no tracker of the build plays an item: playing goes through
// app.media2.MediaStreamResolver, which takes the tracker). Each goes back when what it names is in.
package app.audio.player

import amalia.player.media.extractInfo
import amalia.player.state.MediaItem
import amalia.player.timing.startTimeMillis
import app.playable.PodcastTypeData
import app.playback.actions.PlaybackMarkerDuration
import app.playback.actions.PlaybackMarkerPosition

// isFavoriteEnabled (reads getCurrentAudioId)
    val isFavoriteEnabled = derivedStateOf {
        amaliaAudioModule.hasFeature(FeatureFlag.Favorite) && getCurrentAudioId() != null
    }

// getCurrentMediaDetails and currentPosition
    private fun getCurrentMediaDetails(): ParcelableData? =
        playbackState?.currentMedia?.let(MediaItem::extractInfo)

    /**
     * Without a marker this falls back to the current media's start time. It is null when nothing
     * is loaded.
     */
    val currentPosition: Long?
        get() = when (val marker = playbackMarker) {
            is PlaybackMarkerNone -> null
            is PlaybackMarkerPosition -> marker.position
            is PlaybackMarkerDuration -> marker.duration
        } ?: getCurrentMediaDetails()?.startTimeMillis

// buildAudioInfo, getCurrentAudioId, getCurrentArtworkUrl, isCurrentItemDownloaded, selectItem
    /**
     * Returns null unless the current item is a podcast, since only podcasts carry an id. A
     * missing subtitle becomes "", while the title and duration may stay null.
     */
    fun buildAudioInfo(): Favourite? {
        val id = getCurrentAudioId() ?: return null
        val params = currentItem?.amaliaTrackingParameters
        val subtitle = params.itemSubtitle ?: ""
        val title = params.itemTitle
        val duration = params.itemDuration
        return Favourite(id, subtitle, title, duration)
    }

    /**
     * Podcast items are the only ones with an id. This null also disables favouriting through
     * isFavoriteEnabled.
     */
    private fun getCurrentAudioId(): String? =
        currentItem?.amaliaTrackingParameters?.let { params ->
            when (params) {
                is PodcastTypeData -> params.id
                is DefaultTrackingParameters -> null
                is ArticleTypeData -> null
            }
        }

    fun getCurrentArtworkUrl(): String? =
        currentItem?.amaliaTrackingParameters?.let { params -> 
            when (params) {
                is PodcastTypeData -> params.artworkUrl
                is DefaultTrackingParameters -> null
                is ArticleTypeData -> null
            }
        }

    fun isCurrentItemDownloaded(): Boolean =
        currentItem?.amaliaTrackingParameters?.let { params -> 
            when (params) {
                is PodcastTypeData -> params.isDownloaded
                is DefaultTrackingParameters -> false
                is ArticleTypeData -> false
            }
        } ?: false

    // Ignored when the index is already selected, selection is disabled (-1) or the index is out of the queue
    fun selectItem(index: Int) {
        if (scrubRequestIndex != index && scrubRequestIndex != -1 && index >= 0 && index < queueList.size) {
            // This is set before the launch so that repeated taps on the same index are ignored.
            // Cancelling the earlier queueJob leaves only the latest playAt running.
            scrubRequestIndex = index
            playerSession?.play()
            queueJob?.cancel("Playing new item")
            queueJob = viewModelScope.launch {
                activeEpisodeTracker.playAt(index)
            }
        }
    }

// the companion object
    companion object {
        private val TrackingParameters?.itemDuration
            get() = when (this) {
                is PodcastTypeData -> duration
                is DefaultTrackingParameters -> null
                is ArticleTypeData -> null
                // A null receiver maps to null, so buildAudioInfo can pass parameters that are
                // absent when there is no current item.
                null -> null
            }

        private val TrackingParameters?.itemTitle
            get() = when (this) {
                is PodcastTypeData -> title
                is DefaultTrackingParameters -> null
                is ArticleTypeData -> null
                null -> null
            }

        private val TrackingParameters?.itemSubtitle
            get() = when (this) {
                is PodcastTypeData -> subtitle
                is DefaultTrackingParameters -> null
                is ArticleTypeData -> null
                null -> null
            }

    }

