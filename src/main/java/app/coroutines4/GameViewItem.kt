/*
 * Carries a game action's puzzle metadata, click-area id and bounds; position and index stay -1,
 * kind empty.
 */
package app.coroutines4

import app.comic.model.SimpleClickArea
import app.puzzle5.PuzzleItem

data class GameViewItem(
    val metadata: PuzzleItem,
    override val clickAreaId: Int?,
    val clickArea: SimpleClickArea,
) : ReaderViewItem() {
    override val position = -1
    override val kind = ""
    override val index = -1
}
