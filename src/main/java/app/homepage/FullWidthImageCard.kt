package app.homepage

data class FullWidthImageCard(
    val image: HomepageViewImage?,
    val isFullWidth: Boolean,
    val hasBorder: Boolean
) : HomeCard() {
    /**
     * images is computed once: a single-item list, or null when there is no image. The getters
     * below are fixed values.
     */
    val images = image?.let { listOf(it) }
    val badgeText get() = null
    val annotation get() = null

    /**
     * Only image, isFullWidth and hasBorder take part in data-class equality; every other card
     * field is constant.
     */
    override fun id(): String = ""
    override fun title(): String? = null
    override fun subtitle(): String? = null
    override fun description(): String? = null
    override fun callToAction(): String? = null
    override fun buttonText(): String? = null
    override fun detailPageTitle(): String? = null
    override fun trackingId(): String? = null
    override fun tags(): List<Any?> = emptyList<String>()
    override fun images(): List<Any?>? = images
}
