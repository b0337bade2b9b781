package app.shape

/** How an image is clipped: round or square (held nowhere in the first commit). */
enum class ImageShape { CIRCLE, SQUARE }
