/*
 * Immutable puzzle record; equality compares id, url, nullable title and type.
 */
package nl.garnolin.donaldduck.domain.puzzle

data class PuzzleItem(
    val id: String,
    val url: String,
    val title: String?,
    val type: String,
)
