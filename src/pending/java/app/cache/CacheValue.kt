/*
 * Pairs a cached Image with extras; two values are equal only when both the image and the extras
 * are equal, and the hash mixes both.
 */
package app.cache

import graphics.Image
import util.toMapCopy

class CacheValue(
    val image: Image,
    extras: Map<*, *>
) {
    val extras: Map<*,*> = extras.toMapCopy()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheValue ||
            image != other.image ||
            extras != other.extras
        ) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal images and extras give equal hashes, as equals requires.
        return 31 * image.hashCode() + extras.hashCode()
    }

    override fun toString(): String {
        return "Value(image=$image, extras=$extras)"
    }


}
