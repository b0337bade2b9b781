/*
 * Carries an id, image strings, and the title and resource that PuzzleDetails declares.
 */
package app.telvenix

import app.puzzle.PuzzleDetails

data class TelvenixItem(
    val id: String,
    val drawable: String,
    val endImage: String?,
    override val title: String?,
    override val resource: String?
) : PuzzleDetails()
