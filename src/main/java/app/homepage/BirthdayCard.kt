package app.homepage

import app.util3.BitmapBlurrer

// Its tags have the type its maker (mapContent) passes: tag ids.
data class BirthdayCard(
    override val id: String,
    override val title: String?,
    override val tags: List<Int>,
    override val trackingId: String?,
    override val buttonText: String?,
    override val subtitle: String?,
    override val description: String?,
    override val images: List<HomepageViewImage>?,
    val contentType: BitmapBlurrer?
) : Card() {
    /**
     * Both getters always return null. They are not constructor properties, so data-class equals
     * ignores them.
     */
    override val annotation get() = null
    override val badgeText get() = null
}
