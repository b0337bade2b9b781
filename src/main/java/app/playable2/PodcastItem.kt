package app.playable2

/**
 * Used by ActiveEpisodeTracker, which counts such a queue item as a podcast's, and
 * app.media2.MediaStreamResolver, which loads it by its episode id: a podcast episode in the queue.
 */
interface PodcastItem : ChapterItem {
    val id: String
}
