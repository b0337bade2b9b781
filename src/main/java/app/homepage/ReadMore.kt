/*
 * A page request naming a card id and an optional title, compared field by field. A null title
 * hashes to 0, so the hash is then 31 × the card id's hash.
 */
package app.homepage

class ReadMore(
    val cardId: String,
    val title: String?
) : PageRequest() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadMore) return false

        if (cardId != other.cardId) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cardId.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ReadMore(cardId=$cardId, title=$title)"
}
