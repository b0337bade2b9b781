package app.coroutines4

// The item's type and cover are the recommendation models' (imported as ItemType and
// ItemCover: the adapter passes them on as ComicRecommendation's type and cover).
import app.model2.Image2 as ItemCover
import app.model2.RecommendationType as ItemType

/**
 * Recommendation for a comic. Equality and hash cover every constructor value.
 */
class ComicRecommendationViewItem(
    override val id: String,
    override val position: Int,
    override val pagePosition: Int,
    val itemTitle: String,
    val itemDescription: String,
    val itemType: ItemType,
    val itemCover: ItemCover,
) : RecommendationViewItem() {

    override val tag: String?
        get() = null

    override val group: String?
        get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComicRecommendationViewItem) return false
        return id == other.id && position == other.position && pagePosition == other.pagePosition &&
            itemTitle == other.itemTitle && itemDescription == other.itemDescription &&
            itemType == other.itemType && itemCover == other.itemCover
    }

    // tag and group are always null and contribute 0 to the hash.
    override fun hashCode(): Int {
        // 29791 is 31 cubed. It covers the null tag and the null group, each adding 0 before a
        // multiply by 31, plus the factor applied before itemTitle.
        var result = ((id.hashCode() * 31 + position) * 31 + pagePosition) * 29791
        result = (itemTitle.hashCode() + result) * 31
        result = (itemDescription.hashCode() + result) * 31
        result = (itemType.hashCode() + result) * 31
        return itemCover.hashCode() + result
    }

    override fun toString(): String =
        "ComicRecommendationViewItem(id=$id, position=$position, pagePosition=$pagePosition" +
            ", tag=null, group=null, itemTitle=$itemTitle, itemDescription=$itemDescription" +
            ", itemType=$itemType, itemCover=$itemCover)"
}
