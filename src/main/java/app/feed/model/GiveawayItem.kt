package app.feed.model

import app.ui.ActionType

data class GiveawayItem(
    val id: String,
    val title: String?,
    val category: String?,
    val content: String?,
    val trackingId: String?,
    val images: List<DiscoverImage>?,
    val state: ActionType
): ClaimDetails() {

    /**
     * Owner name comes from the nullable trackingId, not from id.
     */
    override fun getOwnerName() = trackingId

    /** This giveaway in claim state [state] (claiming, unclaimed, won or lost). */
    fun withState(state: ActionType) = copy(state = state)
}
