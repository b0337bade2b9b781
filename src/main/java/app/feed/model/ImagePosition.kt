package app.feed.model

/**
 * Where a discover image stands on its card.
 */
enum class ImagePosition {
    TOP,
    BOTTOM,
}
