package app.homepage

import app.util3.BitmapBlurrer

// Its base Card (held nowhere) is the feed cards' HomeCard here, read through its accessors as the
// other cards are; a birthday card has no call to action and no detail page.
data class BirthdayCard(
    val id: String,
    val title: String?,
    val tags: List<Int>,
    val trackingId: String?,
    val buttonText: String?,
    val subtitle: String?,
    val description: String?,
    val images: List<HomepageViewImage>?,
    val contentType: BitmapBlurrer?
) : HomeCard() {
    /**
     * Both getters always return null. They are not constructor properties, so data-class equals
     * ignores them.
     */
    val annotation get() = null
    val badgeText get() = null

    override fun id(): String = id
    override fun title(): String? = title
    override fun subtitle(): String? = subtitle
    override fun description(): String? = description
    override fun callToAction(): String? = null
    override fun buttonText(): String? = buttonText
    override fun detailPageTitle(): String? = null
    override fun trackingId(): String? = trackingId
    override fun tags(): List<Any?> = tags
    override fun images(): List<Any?>? = images
}
