/*
 * Holds an image homepage card and forwards each HomeCard accessor to the matching constructor
 * field; contentType is kept only as a field and in toString, not behind any accessor.
 */
package app.homepage

import target.ClickAreaType

data class ImageItem(
    val id: String,
    val title: String?,
    val callToAction: String?,
    val detailPageTitle: String?,
    val tags: List<Any?>,
    val trackingId: String?,
    val buttonText: String?,
    val subtitle: String?,
    val description: String?,
    val images: List<HomepageViewImage>?,
    val contentType: ClickAreaType?,
) : HomeCard() {
    override fun id(): String = id
    override fun title(): String? = title
    override fun subtitle(): String? = subtitle
    override fun description(): String? = description
    override fun callToAction(): String? = callToAction
    override fun buttonText(): String? = buttonText
    override fun detailPageTitle(): String? = detailPageTitle
    override fun trackingId(): String? = trackingId
    override fun tags(): List<Any?> = tags
    /**
     * The typed List<HomepageViewImage> is returned as List<Any?>? to fit the HomeCard signature,
     * and a null list stays null.
     */
    override fun images(): List<Any?>? = images

    /**
     * toString names the card ImageCard rather than ImageItem.
     */
    override fun toString(): String =
        "ImageCard(id=$id, title=$title, callToAction=$callToAction, detailPageTitle=$detailPageTitle, " +
            "tags=$tags, trackingId=$trackingId, buttonText=$buttonText, subtitle=$subtitle, " +
            "description=$description, images=$images, contentType=$contentType)"
}
