/*
 * Holds a target screen name and image URL, summarised by its nullable tracking id.
 */
package app.feed.model

data class ScreenItem(
    val trackingId: String?,
    val screen: String,
    val imageUrl: String
): ClaimSummary() {

    override fun getSummary() = trackingId

    override fun toString() = "Screen(trackingId=$trackingId, screen=$screen, imageUrl=$imageUrl)"
}
