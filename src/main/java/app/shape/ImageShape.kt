package app.shape

/** How an image is clipped: round or square. */
enum class ImageShape { CIRCLE, SQUARE }
