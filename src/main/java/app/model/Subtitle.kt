/*
 * Pairs an optional episode number with an optional publish date as a Marker; both fields must
 * match for two instances to be equal.
 */
package app.model

class Subtitle(
    val episodeNumber: Int?,
    val publishDate: String?
) : Marker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Subtitle) return false

        if (episodeNumber != other.episodeNumber) return false
        if (publishDate != other.publishDate) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so with both null the result is 31*0+0 = 0.
        var result = episodeNumber?.hashCode() ?: 0
        result = 31 * result + (publishDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Subtitle(episodeNumber=$episodeNumber, publishDate=$publishDate)"
    }
}
