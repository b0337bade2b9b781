/*
 * Wraps a title as a Marker value whose equality and hash depend only on that title.
 */
package app.model

class Miniplayer(
    val title: String
) : Marker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Miniplayer) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals: equal titles give equal hashes.
        return title.hashCode()
    }

    override fun toString(): String {
        return "Miniplayer(title=$title)"
    }
}
