/*
 * Value object for one edition page's click-area record. Equality and the hash cover `id`,
 * `editionId` and `pageId`.
 */
package app.comic.store

class EditionClickAreasEntity
    (
    val id: Long,
    val editionId: String,
    val pageId: String,
) {
    // Two records with the same `editionId` and `pageId` but different `id` are not equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditionClickAreasEntity) return false

        if (id != other.id) return false
        if (editionId != other.editionId) return false
        if (pageId != other.pageId) return false

        return true
    }

    // Uses the same three fields as `equals`, keeping the equal-implies-same-hash rule.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + editionId.hashCode()
        result = 31 * result + pageId.hashCode()
        return result
    }

    override fun toString(): String {
        return "EditionClickAreasEntity" +
                "(id=$id, editionId=$editionId" +
                ", pageId=$pageId)"
    }
}
