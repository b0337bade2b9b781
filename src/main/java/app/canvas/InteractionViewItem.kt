package app.canvas

/**
 * type is a free-form string, and no values are checked here.
 */
data class InteractionViewItem(
    val targetNodeId: String,
    val type: String,
    // Never set for this kind of interaction
    val clickAreaId: Int? = null,
    val clickArea: DuckRect,
) : DecorationBase() {

    override fun getDrawable(): DuckRect {
        return clickArea
    }

    /** The choice's node and area, as a reader view model's choice reads them (app.coroutines4's onInteraction). */
    val nodeId: String get() = targetNodeId
    val area: String get() = type
}
