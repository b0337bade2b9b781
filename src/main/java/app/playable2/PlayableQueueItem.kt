/*
 * Wraps an audio playable as a chapter item for a queue, reading its queue id, title, subtitle and
 * premium flag once, when the item is constructed.
 */
package app.playable2

import app.playable.AmaliaAudioPlayable

data class PlayableQueueItem(
    val playable: AmaliaAudioPlayable,
) : ChapterItem {
    /**
     * Construction throws IllegalStateException when the playable has no queue id.
     */
    override val queueId: String = playable.queueId
        ?: throw IllegalStateException("Playable in queue item must have a queue id - otherwise what's it doing in a queue")

    /**
     * Subtitle comes from the playable's subtitle. Null values become empty strings.
     */
    override val subtitle: String = playable.subtitle ?: ""
    override val title: String = playable.title ?: ""
    /**
     * The marked flag mirrors the playable's premium flag.
     */
    override val isMarked: Boolean = playable.isPremium

    override fun toString(): String = "Playable(playable=$playable)"
}
