package app.theme4

/** A row of the homepage lists: a wrapped card, carousel or tile, or a loading placeholder. */
sealed interface HomeItem

/**
 * A homepage model (card, carousel, tile) shown as one row of the list: made from its [content]
 * (mapContent names it so), read as [item] (the adapters).
 */
data class HomeItemWrapper(val content: Any) : HomeItem {
    val item: Any get() = content
}

/** A shimmering placeholder row, shown while the page loads. */
data object SkeletonItem : HomeItem
