package app.playable2

/**
 * Held nowhere in the first commit; written from ActiveEpisodeTracker, which counts such a queue
 * item as a podcast's: a podcast episode in the queue.
 */
interface PodcastItem : ChapterItem
