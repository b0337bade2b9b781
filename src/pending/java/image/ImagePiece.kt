package image

import android.graphics.Bitmap

/**
 * Data-class equality and hashCode depend on both id and bitmap.
 */
data class ImagePiece(
    override val id: Int,
    val bitmap: Bitmap
) : Piece()
