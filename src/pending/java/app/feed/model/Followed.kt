package app.feed.model

/**
 * previews is a mutable ArrayList, so changing it alters equals and hashCode.
 */
data class Followed(
    val title: String,
    val shape: ComicHandler,
    val previews: ArrayList<Any>,
    override val trackingId: String?
) : CurrentAudioViewModel()
