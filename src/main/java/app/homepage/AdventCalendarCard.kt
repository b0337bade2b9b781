package app.homepage

// Its tags and images have the types its maker (mapContent) passes: tag ids and the feed's images.
/**
 * Adds nothing beyond Card's overridden fields, so only the type marks it.
 */
data class AdventCalendarCard(
  override val id: String,
  override val title: String?,
  override val callToAction: String?,
  override val detailPageTitle: String?,
  override val tags: List<Int>,
  override val trackingId: String?,
  override val buttonText: String?,
  override val subtitle: String?,
  override val description: String?,
  override val images: List<HomepageViewImage>?
) : Card()
