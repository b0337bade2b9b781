/*
 * One page's media package, availability, image path and cover flag, with its panels in a mutable
 * list that copies of this class share.
 */
package app.canvas

data class DuckPage(
    val id: String,
    val mediaPackageId: String,
    val mediaPackageUrl: String,
    val isAvailable: Boolean,
    val imageFilePath: String,
    val isCover: Boolean,
    val panels: ArrayList<PanelViewItem>,
) {

    override fun toString(): String {
        return "PageViewItem(id=$id, mediaPackageId=$mediaPackageId, mediaPackageUrl=$mediaPackageUrl, " +
            "isAvailable=$isAvailable, imageFilePath=$imageFilePath, isCover=$isCover, panels=$panels)"
    }
}
