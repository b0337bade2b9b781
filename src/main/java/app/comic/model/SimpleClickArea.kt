/*
 * Defines a ClickArea only by its top-left and bottom-right Coordinates.
 */
package app.comic.model

import app.util3.ClickArea

data class SimpleClickArea (
        val topLeft: Coordinate,
        val bottomRight: Coordinate
) : ClickArea() {
}
