/*
 * Holds one entry of InteractionsMetadata.decisions: a click area's bounds and type, an optional
 * target node, and optional display details.
 */
package interaction

import app.comic.model.SimpleClickArea
import target.ClickAreaType

data class DecisionChoice(
  val bounds: SimpleClickArea,
  val targetNode: String?,
  val panelId: String?,
  val description: String?,
  val type: ClickAreaType,
  val title: String? = null,
  val imageUrl: String? = null,
  val achievements: List<Int>? = null
)
