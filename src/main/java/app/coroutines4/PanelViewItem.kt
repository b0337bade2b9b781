/*
 * Reader item for a single panel of a page, with an image path, click area and decision points;
 * its stable id, position and page position are read straight from id, position and pagePosition.
 */
package app.coroutines4

import app.comic.model.SimpleClickArea

internal data class PanelViewItem(
    override val id: String,
    val pageId: String,
    val isAvailable: Boolean,
    val imageFilePath: String,
    val clickArea: SimpleClickArea,
    override val position: Int,
    val pagePosition: Int,
    val isEndNode: Boolean,
    val isLastPanelOfPage: Boolean,
    val decisionPoints: List<@JvmSuppressWildcards Any?>,
) : ViewItemBase() {

    override fun stableId(): String {
        return id
    }

    override fun pagePositionIndex(): Int {
        return pagePosition
    }

    override fun positionIndex(): Int {
        return position
    }

}
