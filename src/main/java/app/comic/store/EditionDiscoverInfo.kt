/*
 * Adapts an `EditionDiscoverEntity` to `TitledItem`, reading its page, panel and widget id.
 * Identity rests solely on the wrapped entity.
 */
package app.comic.store

class EditionDiscoverInfo(
    val metadata: EditionDiscoverEntity,
) : TitledItem() {
    /**
     * May be null because `page` is a nullable column.
     */
    override fun title(): String? = metadata.page

    override fun subtitle(): String? = metadata.panel

    /**
     * The widget id, never null, serves as the item id.
     */
    override fun id(): String = metadata.widgetId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditionDiscoverInfo) return false

        if (metadata != other.metadata) return false

        return true
    }

    override fun hashCode(): Int {
        return metadata.hashCode()
    }

    override fun toString(): String {
        return "EditionDiscoverInfoEntity(metadata=$metadata)"
    }
}
