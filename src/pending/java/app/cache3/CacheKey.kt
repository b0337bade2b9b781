/*
 * Cache key that compares values through a supplied Equivalence, and also requires an equal
 * equivalence and an equal loader tag.
 */
package app.cache3

import app.image.loader.ImageLoader

import app.image.subcompose.Equivalence

public class CacheKey(
    public val value: Any,
    private val equivalence: Equivalence,
    private val tag: ImageLoader,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey) return false
        // Keys built with different equivalences never match, even when their values would be
        // equivalent.
        if (equivalence != other.equivalence) return false
        return equivalence.isEquivalent(value, other.value) && tag == other.tag
    }

    override fun hashCode(): Int {
        var result = equivalence.hashCode()
        // Hashes the value through equivalence.hash rather than value.hashCode, to pair with
        // isEquivalent in equals.
        result = 31 * result + equivalence.hash(value)
        result = 31 * result + tag.hashCode()
        return result
    }
}
