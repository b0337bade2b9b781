/*
 * Describes one click area on a panel: its bounds, content, type, hidden flag, optional media and
 * achievement ids.
 */
package interaction

import app.comic.model.SimpleClickArea
import target.ClickAreaType

data class ClickAreaMetadata(
  val panelId: String,
  val bounds: SimpleClickArea,
  val content: String,
  val hidden: Boolean,
  val title: String?,
  val type: ClickAreaType,
  val mediaUrls: List<String>?,
  val achievements: List<Int>?,
  val linkedAchievement: Int?
)
