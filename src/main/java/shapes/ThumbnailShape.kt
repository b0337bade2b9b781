package shapes

/** The shape of a thumbnail (held nowhere in the first commit). */
enum class ThumbnailShape { Circle, Rounded, Rectangle }
