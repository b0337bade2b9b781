/*
 * Identifies a cache entry by a key string plus extras; equality and hash cover both.
 */
package app.cache

import util.toMapCopy

class CacheKey(
    val key: String,
    extras: Map<*, *>
) {
    /**
     * Kept as the toMapCopy result of the argument; equals and hashCode use this stored map.
     */
    val extras: Map<*, *> = extras.toMapCopy()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey ||
            key != other.key ||
            extras != other.extras
        ) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * key.hashCode() + extras.hashCode()
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }


}
