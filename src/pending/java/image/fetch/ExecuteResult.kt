/*
 * Holds a decoded image with its sampling flag, decode source and optional disk cache key, with
 * equality, hashing and toString over all four fields.
 */
package image.fetch

import app.decode.DecodeSource
import imaging.DecodedImage

class ExecuteResult(
    val image: DecodedImage,
    val isSampled: Boolean,
    val dataSource: DecodeSource,
    val diskCacheKey: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExecuteResult) return false
        if (image != other.image) return false
        if (isSampled != other.isSampled) return false
        if (dataSource != other.dataSource) return false
        if (diskCacheKey != other.diskCacheKey) return false
        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + dataSource.hashCode()
        // A null disk cache key adds 0, so a null key and a key whose hash is 0 give the same
        // hash, but the two results stay unequal.
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExecuteResult(" +
            "image=" + image +
            ", isSampled=" + isSampled +
            ", dataSource=" + dataSource +
            ", diskCacheKey=" + diskCacheKey +
            ')'
    }
}
