/*
 * Data class with id, drawable and optional endImage, overriding PuzzleDetails' title and
 * resource; equality uses all five.
 */
package ui.shuffle

import app.puzzle.PuzzleDetails

data class ShuffleItem(
    val id: String,
    val drawable: String,
    val endImage: String?,
    override val title: String?,
    override val resource: String?,
) : PuzzleDetails()
