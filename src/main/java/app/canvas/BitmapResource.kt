package app.canvas

import android.graphics.Bitmap
import app.util3.OverlayResource

class BitmapResource(
    val id: String,
    val bitmap: Bitmap,
) : OverlayResource() {

    // Only the id takes part in equality; the bitmap itself is not compared
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Subclasses never compare equal, since the runtime class must match exactly.
        if (javaClass != other?.javaClass) return false

        other as BitmapResource

        return id == other.id
    }

    /**
     * Hashes only the id, consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Bitmap(id=$id, bitmap=$bitmap)"
    }
}
