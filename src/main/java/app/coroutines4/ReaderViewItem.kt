package app.coroutines4

/**
 * An item of the reader's page list (the page adapter's items): its [id] and its [position] in the
 * list, which together tell one item from another (ItemDiffCallback). Used by
 * the items and the diff callback. The interaction items that
 * extend it too (GameViewItem, StampViewItem...: stableId, pagePositionIndex, positionIndex, kind,
 * index) give no id and some no position: the id defaults to the stable id, the position to
 * none. [clickAreaNumber] is the number of the click area an item stands for
 * (ClickAreaClickHandler's): none for a page, panel or recommendation.
 */
abstract class ReaderViewItem {
    /** A click area's item (InteractionViewItem, StampViewItem...: no entry of the list) has its stable id. */
    open val id: String get() = stableId()
    /** A click area's item has none in the list (-1), as the modal's and the game's give. */
    open val position: Int get() = -1
    open fun clickAreaNumber(): Int? = clickAreaId
    /** The positions of the item's page and of itself (ReaderItemClickHandler's); a page's are its own. */
    open fun pagePositionIndex(): Int = position
    open fun positionIndex(): Int = index
    /** A click area item's kind (its stable id), index and click area id, as the items name them. */
    open val kind: String get() = ""
    open val index: Int get() = position
    open val clickAreaId: Int? get() = null
    open fun stableId(): String = kind
}

/** A page item of the list, with the position of its page (a plain page's is its own). */
abstract class PageItem : ReaderViewItem() {
    abstract val pagePosition: Int
    override fun pagePositionIndex(): Int = pagePosition
}

/**
 * The recommendation page at the end of the list: what to read next (a comic or an edition). Used by
 * its two items, which give its [tag] and [group] (none),
 * and from the page adapter, whose `when` over them is used as a value (so it is sealed).
 */
sealed class RecommendationViewItem : PageItem() {
    abstract val tag: String?
    abstract val group: String?
    /** The tag and tag group by the names its tracking reads (EventTracker.trackRecommendation). */
    val tagId: String? get() = tag
    val tagGroupId: String? get() = group
}

/**
 * A clickable item of the list (a panel) with its stable id and the positions of its page and of
 * itself. Used by PanelViewItem, which extends it.
 */
abstract class ViewItemBase : ReaderViewItem() {
    abstract override fun stableId(): String
    abstract override fun pagePositionIndex(): Int
    abstract override fun positionIndex(): Int
}
