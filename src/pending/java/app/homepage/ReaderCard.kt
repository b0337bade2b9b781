package app.homepage

import app.util3.WebcomicCardContentType

/**
 * Generated equals compares fields in constructor order. The custom hashCode covers the same
 * fields, so the two stay consistent.
 */
data class ReaderCard(
   val contentType: WebcomicCardContentType?,
   override val id: String,
   override val callToAction: String?,
   override val detailPageTitle: String?,
   override val trackingId: String?,
   override val title: String?,
   override val buttonText: String?,
   override val subtitle: String,
   override val description: String?,
   override val images: List<HomepageViewImage>?,
   override val tags: List<Tag>
) : HomeCard() {

   // Printed and hashed in the card's field order, not in the constructor order.
   override fun toString(): String =
      "ReaderCard(id=$id, callToAction=$callToAction, detailPageTitle=$detailPageTitle, tags=$tags, " +
         "trackingId=$trackingId, title=$title, buttonText=$buttonText, subtitle=$subtitle, " +
         "description=$description, images=$images, contentType=$contentType)"

   /**
    * Fields are hashed in card order, not constructor order. Reordering changes hash values but
    * not equality. Each null field contributes 0.
    */
   override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (callToAction?.hashCode() ?: 0)
      result = 31 * result + (detailPageTitle?.hashCode() ?: 0)
      result = 31 * result + tags.hashCode()
      result = 31 * result + (trackingId?.hashCode() ?: 0)
      result = 31 * result + (title?.hashCode() ?: 0)
      result = 31 * result + (buttonText?.hashCode() ?: 0)
      result = 31 * result + subtitle.hashCode()
      result = 31 * result + (description?.hashCode() ?: 0)
      result = 31 * result + (images?.hashCode() ?: 0)
      result = 31 * result + (contentType?.hashCode() ?: 0)
      return result
   }
}
