/*
 * Puzzle details holding an id, a drawable name, an optional finished value and the question
 * items, plus the title and resource that PuzzleDetails declares.
 */
package search

import app.puzzle.PuzzleDetails

data class ZoekplaatItem(
    val id: String,
    val drawable: String,
    val finished: String?,
    val items: List<Items>,
    override val title: String?,
    override val resource: String?,
) : PuzzleDetails() {
    override fun toString(): String {
        return "ZoekplaatItem(id=$id, drawable=$drawable, finished=$finished, items=$items, title=$title, resource=$resource)"
    }
}
