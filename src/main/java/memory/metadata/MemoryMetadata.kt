/*
 * Holds an image list with a back cover, an optional background and an optional end image, plus
 * PuzzleDetails' title and resource.
 */
package memory.metadata

import app.puzzle.PuzzleDetails

data class MemoryMetadata(
    val id: String,
    val images: ArrayList<String>,
    val backCover: String,
    val background: String?,
    val endImage: String?,
    override val title: String?,
    override val resource: String?
) : PuzzleDetails()
