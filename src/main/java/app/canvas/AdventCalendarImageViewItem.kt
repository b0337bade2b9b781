/*
 * An image with its click areas; getDrawable returns a fixed rectangle from 0,0 to 1,1, declared
 * in the body so equality ignores it.
 */
package app.canvas

data class AdventCalendarImageViewItem(val id: String, val image: String, val clickAreas: List<AdventCalendarViewItem>) :
    Decoration() {
    val bounds: DuckRect =
        DuckRect(
            topLeft = Coordinate(0.0f, 0.0f),
            bottomRight = Coordinate(1.0f, 1.0f),
        )

    override fun getDrawable(): DuckRect {
        return bounds
    }

    override fun toString(): String {
        return "AdventCalendarViewItem(id=$id, image=$image, clickAreas=$clickAreas)"
    }
}
