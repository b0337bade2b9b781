// AudioPlayerViewModel: members moved aside unchanged. They lack: `PodcastTypeData.isDownloaded`
// read off the playable's `amaliaTrackingParameters` (s23: the view model's other podcast members
// are in, reading the build's podcast case, app.playable.Podcast, off `typeData`; that case holds
// no download flag and no file sets one); `AudioPlayerState.currentMedia`, `MediaItem.extractInfo`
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

// isCurrentItemDownloaded, selectItem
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
