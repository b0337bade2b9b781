package app.homepage

/**
 * A tile of the homepage lists (navigation, screen, content and tag tiles): a titled image, one
 * column wide, with the items it stands for.
 */
abstract class Tile : HomepageModel() {
    abstract val title: String
    abstract val imageUrl: String
    abstract val trackingId: String?
    open val items: List<Any?> get() = emptyList()
    open val tags: List<Any?> get() = emptyList()
}
