/*
 * Holds a Context, a value b, a Long c and a value d, with equality and hashing built from all
 * four. Equality compares c through c2.w_2.c rather than with ==.
 */
package a0

import android.content.Context

class r_2(
    @JvmField val a: Context,
    @JvmField val b: r3.e_2,
    @JvmField val c: Long,
    @JvmField val d: g0.g1_2
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact class must match, so an instance of a subclass never equals an r_2.
        if (r_2::class.java != other?.javaClass) {
            return false
        }
        other as r_2
        if (a != other.a) {
            return false
        }
        if (b != other.b) {
            return false
        }
        if (!c2.w_2.c(c, other.c)) {
            return false
        }
        if (d != other.d) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val contextHash = a.hashCode() * 31
        val densityHash = (b.hashCode() + contextHash) * 31
        val colorField = c2.w_2.h
        // Combines the running hash with 31 and c through b_2.p, then adds the hash of d.
        val combined = b_2.p(densityHash, 31, c)
        return d.hashCode() + combined
    }
}
