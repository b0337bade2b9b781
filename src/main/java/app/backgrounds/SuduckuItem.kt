/*
 * Holds one puzzle item: an id, a list of images, optional background and end image, and the title
 * and resource it overrides from PuzzleDetails.
 */
package app.backgrounds

import app.puzzle.PuzzleDetails

data class SuduckuItem(
    val id: String,
    val images: ArrayList<*>,
    val background: String?,
    val endImage: String?,
    override val title: String?,
    override val resource: String?
) : PuzzleDetails()
