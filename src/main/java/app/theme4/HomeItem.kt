package app.theme4

/** A row of the homepage lists: a wrapped card, carousel or tile, or a loading placeholder. */
sealed interface HomeItem

/** A homepage model (card, carousel, tile) shown as one row of the list. */
data class HomeItemWrapper(val item: Any) : HomeItem

/** A shimmering placeholder row, shown while the page loads. */
data object SkeletonItem : HomeItem
