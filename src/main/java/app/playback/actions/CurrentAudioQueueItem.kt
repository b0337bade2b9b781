package app.playback.actions

/**
 * Used by the queue sheet's rows, audio.playback.queue, read [imageUrl], [title] and [isPremium];
 * the waiting CurrentAudioStateCalculator makes one per queue item from its id, image, title and
 * premium flag.
 */
data class CurrentAudioQueueItem(
    val id: String,
    val imageUrl: String,
    val title: String,
    val isPremium: Boolean,
)
