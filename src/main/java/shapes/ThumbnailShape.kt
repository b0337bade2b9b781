package shapes

/** The shape of a thumbnail. */
enum class ThumbnailShape { Circle, Rounded, Rectangle }
