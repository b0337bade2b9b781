/*
 * An indexed calendar entry whose drawn bounds are its click area.
 */
package app.canvas

data class AdventCalendarViewItem(
    val index: Int,
    val metadata: ItemKind,
    val clickArea: DuckRect,
) : DecorationBase() {

    override fun getDrawable(): DuckRect {
        return clickArea
    }
}
