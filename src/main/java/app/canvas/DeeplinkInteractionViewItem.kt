/*
 * Pairs a URL with an optional area id and the click area it draws.
 */
package app.canvas

data class DeeplinkInteractionViewItem(
    val url: String,
    val clickAreaId: Int?,
    val clickArea: DuckRect,
) : DecorationBase() {

    override fun getDrawable(): DuckRect {
        return clickArea
    }
}
