package app.homepage

data class GiveawayCard(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val trackingId: String?,
    val image: HomepageViewImage?,
    val isLoading: Boolean,
    val extra: Pair<*, *>?,
    val hasLost: Boolean,
) : HomeCard() {
    /**
     * Built once at construction, so images() returns the same list on every call. A null image
     * gives null, not an empty list.
     */
    private val imageList = image?.let { listOf(it) }

    /** Whether the giveaway was lost, as the homepage adapter reads it (its hasLost). */
    val isLost: Boolean get() = hasLost

    /** The reward won, as the homepage adapter reads it (its extra). */
    val reward: Pair<*, *>? get() = extra

    override fun id(): String = id
    override fun title(): String? = title
    override fun subtitle(): String? = subtitle
    override fun description(): String? = description
    override fun callToAction(): String? = null
    override fun buttonText(): String? = null
    override fun detailPageTitle(): String? = null
    override fun trackingId(): String? = trackingId
    override fun tags(): List<Any?> = emptyList()
    override fun images(): List<Any?>? = imageList
}
