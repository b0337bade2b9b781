/*
 * A page panel drawn at its click area, carrying its positions, end-node and last-panel flags and
 * its decision points.
 */
package app.canvas

data class PanelViewItem(
    val id: String,
    val pageId: String,
    val isAvailable: Boolean,
    val imageFilePath: String,
    val clickArea: DuckRect,
    val panelPosition: Int,
    val pagePosition: Int,
    val isEndNode: Boolean,
    val isLastPanelOfPage: Boolean,
    val decisionPoints: ArrayList<DecisionPoint>,
) : Decoration() {

    override fun getDrawable(): DuckRect {
        return clickArea
    }
}
