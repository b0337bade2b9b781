package app.homepage

/**
 * Adds nothing beyond Card's overridden fields, so only the type marks it.
 */
data class AdventCalendarCard(
  override val id: String,
  override val title: String?,
  override val callToAction: String?,
  override val detailPageTitle: String?,
  override val tags: List<String>,
  override val trackingId: String?,
  override val buttonText: String?,
  override val subtitle: String?,
  override val description: String?,
  override val images: List<String>?
) : Card()
