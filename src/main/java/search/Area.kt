/*
 * One rectangle, given by its top-left and bottom-right corners, and whether it has been found.
 */
package search

import app.comic.model.Coordinate

data class Area(
    val topLeft: Coordinate,
    val bottomRight: Coordinate,
    val isFound: Boolean
) {
    override fun toString(): String {
        return "Area(topLeft=$topLeft, bottomRight=$bottomRight, isFound=$isFound)"
    }
}
