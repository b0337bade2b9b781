package interaction

import app.comic.model.SimpleClickArea

/**
 * Equality compares the clickArea elements in order, so reordering makes an unequal value.
 */
data class ClickAreasMetadata(
  val pageId: String,
  val clickArea: List<SimpleClickArea>
)
