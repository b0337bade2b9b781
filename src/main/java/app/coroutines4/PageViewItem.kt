/*
 * Holds one comic page for the reader's page list.
 */
package app.coroutines4

import java.util.ArrayList

data class PageViewItem(
    override val id: String,
    val mediaPackageId: String,
    val mediaPackageUrl: String,
    val isAvailable: Boolean,
    val imageFilePath: String,
    val isCover: Boolean,
    val panels: ArrayList<*>,
    val isEndNode: Boolean,
    override val position: Int,
) : PageItem() {

    /**
     * pagePosition always equals the item's list position.
     */
    override val pagePosition: Int = position
}
