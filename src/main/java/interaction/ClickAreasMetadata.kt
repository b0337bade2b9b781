/*
 * Groups the click areas that belong to one page under that page's id.
 */
package interaction


data class ClickAreasMetadata(
  val pageId: String,
  val clickArea: List<ClickAreaMetadata>
)
