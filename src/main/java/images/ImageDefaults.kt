package images

import coil3.size.Size

/**
 * The sizes images are decoded at.
 */
object ImageDefaults {
    /** A memory piece's cover. */
    val memoryPiece = Size(512, 512)

    /** An image shown over the maze (its overlay's largest side). */
    val mazeOverlay = Size(614, 614)
}
