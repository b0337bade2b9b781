/*
 * Holds a navigation entry pointing at a discovery config, with its title and image URL.
 */
package app.feed.model

data class NavigationItem(
    val title: String,
    val trackingId: String?,
    val detailPageTitle: String?,
    val discoveryConfig: String,
    val imageUrl: String
): ClaimSummary() {

    override fun getSummary() = trackingId

    /**
     * Prints under the label Navigation.
     */
    override fun toString() =
        "Navigation(title=$title, trackingId=$trackingId, detailPageTitle=$detailPageTitle, discoveryConfig=$discoveryConfig, imageUrl=$imageUrl)"
}
