/*
 * Adds a header lambda to a grid scope through CoroutineUtils.registerCallback, then list.size
 * entries from the Loading state's items, keyed by ItemAtIndex and drawn by PreviewSlotContent.
 * Kind 0 and every other value differ only in the numbers given to the header's r1.c_2,
 * ItemAtIndex and PreviewSlotContent, and in the header kind: 1 for kind 0, else 0.
 */
package app.tags.follow

import app.edition.ui.ItemAtIndex
import app.edition.ui.PreviewSlotContent
import app.privovan.result.Loading
import app.privovan.result.Result
import app.util4.CoroutineUtils

/**
 * Fills the comics grid: the dropdown header followed by the loading items.
 */
class GridItemsBuilder(
    val uiState: Result,
    val items: `as`.b_2<FilterDropdown>,
    val onItemClick: (Any?) -> Unit,
    val kind: Int,
) : (j0.i_2) -> Unit {
    override fun invoke(grid: j0.i_2) {
        when (kind) {
            0 -> {
                val header = StickyHeaderContent(items, onItemClick, 1)
                CoroutineUtils.registerCallback(grid, r1.c_2(header, true, 144168857))
                // uiState must be a Loading, or this cast throws ClassCastException.
                // ComicsScreenContent builds this object only on its Loading branch.
                val list = (uiState as Loading).items()
                val size = list.size
                val itemKey = ItemAtIndex(9, list)
                val itemContent = PreviewSlotContent(8, list)
                grid.M(size, itemKey, r1.c_2(itemContent, true, -1117249557))
            }
            else -> {
                val header = StickyHeaderContent(items, onItemClick, 0)
                CoroutineUtils.registerCallback(grid, r1.c_2(header, true, -250395274))
                val list = (uiState as Loading).items()
                val size = list.size
                val itemKey = ItemAtIndex(8, list)
                val itemContent = PreviewSlotContent(7, list)
                grid.M(size, itemKey, r1.c_2(itemContent, true, -1117249557))
            }
        }
    }
}
