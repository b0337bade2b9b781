/*
 * Carries a jump to another node: its target node id, action type and bounds; clickAreaId is
 * always null, position and index -1.
 */
package app.coroutines4

import app.comic.model.SimpleClickArea
import target.ClickAreaType

data class InteractionViewItem(
    val targetNodeId: String,
    val type: ClickAreaType,
    val clickArea: SimpleClickArea
) : ReaderViewItem() {
    override val position = -1
    override val kind = ""
    override val index = -1
    override val clickAreaId: Int? = null
}
