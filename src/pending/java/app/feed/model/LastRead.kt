package app.feed.model

/**
 * trackingId comes before shape here, so positional calls must follow this order.
 */
data class LastRead(
    val title: String,
    val callToAction: String?,
    val detailPageTitle: String?,
    override val trackingId: String?,
    val shape: ComicHandler,
    val previews: ArrayList<Any>
) : CurrentAudioViewModel()
