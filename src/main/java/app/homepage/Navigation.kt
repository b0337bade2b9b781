/*
 * Tile that links by title and image to a configuration and has no child items.
 */
package app.homepage

data class Navigation(
    override val title: String,
    override val imageUrl: String,
    override val trackingId: String?,
    val configuration: String,
    val detailPageTitle: String?
) : Tile() {
    override val items: List<Any?>
        get() = emptyList()
}
