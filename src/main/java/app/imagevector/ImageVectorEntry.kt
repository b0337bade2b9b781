/*
 * Pairs an ImageVector with an Int of config flags and gives the pair value equality: two entries
 * are equal when both fields are equal, and hashCode is 31 * the vector's hash + configFlags, so
 * equal entries hash alike.
 */
package app.imagevector

import androidx.compose.ui.graphics.vector.ImageVector

internal class ImageVectorEntry(
    val imageVector: ImageVector,
    val configFlags: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageVectorEntry) return false

        if (imageVector != other.imageVector) return false
        if (configFlags != other.configFlags) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageVector.hashCode()
        result = 31 * result + configFlags
        return result
    }

    override fun toString(): String {
        return "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
    }
}
