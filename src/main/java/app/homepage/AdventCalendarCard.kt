package app.homepage

/**
 * Adds nothing beyond Card's overridden fields, so only the type marks it.
 */
data class AdventCalendarCard(
  val id: String,
  val title: String?,
  val callToAction: String?,
  val detailPageTitle: String?,
  val tags: List<Int>,
  val trackingId: String?,
  val buttonText: String?,
  val subtitle: String?,
  val description: String?,
  val images: List<HomepageViewImage>?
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
  override fun images(): List<Any?>? = images
}
