/*
 * Holds one puzzle with its links, optional title and resource, and its areas, as a PuzzleDetails
 * subtype. The generated equals still compares all six constructor properties, and the custom
 * hashCode mixes the same six, so equal items hash alike.
 */
package evbevan

import app.puzzle.PuzzleDetails

data class EvbevanItem(
    val id: String,
    val uri: String,
    val finishUri: String?,
    override val title: String?,
    val areas: List<EvbevanArea>,
    override val resource: String?
): PuzzleDetails() {

    /**
     * Replaces the whole area list, while the other fields carry over unchanged.
     */
    fun withAreas(areas: ArrayList<EvbevanArea>): EvbevanItem {
        return copy(areas = areas)
    }

    // Hashing and the string form take areas before title.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + (finishUri?.hashCode() ?: 0)
        result = 31 * result + areas.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (resource?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "EvbevanItem(id=$id, uri=$uri, finishUri=$finishUri, areas=$areas, title=$title, resource=$resource)"
}
