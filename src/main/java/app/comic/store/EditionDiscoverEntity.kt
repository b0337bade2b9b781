/*
 * Value object for one discover entry of an edition: an `id`, `editionId`, `widgetId`, and
 * optional `page` and `panel`. Equality and the hash cover all five.
 */
package app.comic.store

class EditionDiscoverEntity(
    val id: Long,
    val editionId: String,
    val page: String?,
    val panel: String?,
    val widgetId: String,
) {
    /**
     * A null `page` or `panel` only matches another null in the same field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditionDiscoverEntity) return false

        if (id != other.id) return false
        if (editionId != other.editionId) return false
        if (page != other.page) return false
        if (panel != other.panel) return false
        if (widgetId != other.widgetId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + editionId.hashCode()
        // A null field contributes 0, so a missing page hashes like a page whose hash is 0;
        // `equals` still tells them apart.
        result = 31 * result + (page?.hashCode() ?: 0)
        result = 31 * result + (panel?.hashCode() ?: 0)
        result = 31 * result + widgetId.hashCode()
        return result
    }

    override fun toString(): String {
        return "EditionDiscoverEntity" +
                "(id=$id, editionId=$editionId, " +
                "page=$page, panel=$panel, widgetId=$widgetId)"
    }
}
