/*
 * Title, description and image URL tied to a click area, which getDrawable returns.
 */
package app.canvas

data class ImageModalInteractionViewItem(
    val title: String,
    val description: String,
    val imageUrl: String,
    val clickAreaId: Int?,
    val clickArea: DuckRect,
) : DecorationBase() {

    override fun getDrawable(): DuckRect {
        return clickArea
    }
}
