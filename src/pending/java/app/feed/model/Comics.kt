package app.feed.model

/**
 * Editions has the same properties, but the two types never compare equal.
 */
data class Comics(
    val title: String,
    val callToAction: String?,
    val detailPageTitle: String?,
    val shape: ComicHandler,
    val previews: List<Any>,
    override val trackingId: String?,
    val tags: List<Any>
) : CurrentAudioViewModel()
