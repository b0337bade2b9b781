/*
 * Bundles the interaction nodes and discover entries with click areas grouped by page, which may
 * be null.
 */
package interaction

data class Interaction(
  val interactions: List<InteractionsMetadata>,
  val discover: List<ComicDiscover>,
  val clickAreas: List<ClickAreasMetadata>?
)
