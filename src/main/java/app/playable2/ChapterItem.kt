package app.playable2

/**
 * Used by PlayableQueueItem and ActiveEpisodeTracker: an item of the audio queue, found again by
 * its queue id.
 */
interface ChapterItem {
    val queueId: String
    val subtitle: String
    val title: String
    val isMarked: Boolean
}
