/*
 * Holds a reader card's text, images, tags and content type and exposes them through the HomeCard
 * accessors. Each accessor returns its matching property unchanged.
 */
package app.homepage

import app.util3.BitmapBlurrer

data class ReaderCard(
   val contentType: BitmapBlurrer?,
   val id: String,
   val callToAction: String?,
   val detailPageTitle: String?,
   val trackingId: String?,
   val title: String?,
   val buttonText: String?,
   val subtitle: String,
   val description: String?,
   val images: List<HomepageViewImage>?,
   val tags: List<Int>
) : HomeCard() {
   override fun id(): String = id
   override fun title(): String? = title
   /**
    * The subtitle is non-null here but widened to String? to match the HomeCard signature.
    */
   override fun subtitle(): String? = subtitle
   override fun description(): String? = description
   override fun callToAction(): String? = callToAction
   override fun buttonText(): String? = buttonText
   override fun detailPageTitle(): String? = detailPageTitle
   override fun trackingId(): String? = trackingId
   /**
    * The read-only List is covariant, so List<Int> is handed out as List<Any?> by a plain upcast.
    */
   override fun tags(): List<Any?> = tags
   override fun images(): List<Any?>? = images

   // Printed and hashed in the card's field order, not in the constructor order.
   override fun toString(): String =
      "ReaderCard(id=$id, callToAction=$callToAction, detailPageTitle=$detailPageTitle, tags=$tags, " +
         "trackingId=$trackingId, title=$title, buttonText=$buttonText, subtitle=$subtitle, " +
         "description=$description, images=$images, contentType=$contentType)"

   /**
    * Covers all eleven constructor properties, the same set the generated equals compares, so
    * equal cards hash alike. A null field adds 0 but still shifts the sum by 31. For example, a
    * null callToAction turns an id hash of h into 31*h.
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
