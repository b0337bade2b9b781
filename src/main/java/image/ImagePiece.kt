/*
 * Pairs a Bitmap with the integer id that it reports through Piece's getId.
 */
package image

import android.graphics.Bitmap

data class ImagePiece(
    private val id: Int,
    val bitmap: Bitmap
) : Piece() {
    override fun getId(): Int = id
}
