package app.feed.model

/**
 * The shape of a carousel's tiles, as the homepage response gives it (ShapeResponse); the card
 * mapper turns it into the carousel view's shape.
 */
enum class TileShape {
    CIRCLE,
    SQUARE,
    RECTANGLE,
}
