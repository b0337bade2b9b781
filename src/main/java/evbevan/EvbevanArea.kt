/*
 * An area given by two corner coordinates, with a question, answer and found flag.
 */
package evbevan

import app.comic.model.Coordinate

data class EvbevanArea(
    val topLeft: Coordinate,
    val bottomRight: Coordinate,
    val question: String,
    val answer: String,
    val isFound: Boolean
) {
    fun markFound(): EvbevanArea {
        return copy(isFound = true)
    }
}
