/*
 * Tile that opens the named screen from an image, with an empty title and no items.
 */
package app.homepage

data class Screen(
    override val imageUrl: String,
    override val trackingId: String?,
    val screen: String,
) : Tile() {
    override val items: List<Any?>
        get() = emptyList()
    override val title: String = ""
}
