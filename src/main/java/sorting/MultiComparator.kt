/*
 * Picks one ordering rule from the integer kind, which is fixed at construction. compare looks the
 * kind up on every call, so a single instance always applies the same rule. The rules are
 * unrelated to each other and each expects different argument types.
 */
package sorting

import android.view.View
import collection.CollectionItem
import app.game.model.Piece
import java.lang.reflect.Constructor
import ui.common.UiUtils

/**
 * The kind picks one rule. Each branch casts both arguments to its own type, so passing anything
 * else throws ClassCastException.
 * Kinds 0, 7, 12-14, 18 and the default wait in MultiComparatorWaiting.kt (they name classes held nowhere); a kind that waits throws
 * AssertionError.
 */
public class MultiComparator(public val kind: Int) : Comparator<Any?> {
    public companion object {
        /**
         * A shared instance that orders boxed Longs ascending through kind 8.
         */
        public val LONG_COMPARATOR: MultiComparator = MultiComparator(8)
    }

    public override fun compare(a: Any?, b: Any?): Int {
        when (kind) {
            1 -> {
                // Comparable<Any>.compareTo(b)
                val ca = a as Comparable<Any?>
                return ca.compareTo(b)
            }
            2 -> {
                val ca = a as CollectionItem
                val cb = b as CollectionItem
                // Orders items by timestamp. How null timestamps rank is left to
                // UiUtils.compareNullable.
                return UiUtils.compareNullable(ca.timestamp, cb.timestamp)
            }
            3 -> {
                val ca = a as CollectionItem
                val cb = b as CollectionItem
                // Applies the same rule as kind 2.
                return UiUtils.compareNullable(ca.timestamp, cb.timestamp)
            }
            4 -> {
                val av = a as View
                val bv = b as View
                // Orders views top edge first. For example, tops of 10 and 40 give -30, so the
                // first view sorts earlier.
                return av.top - bv.top
            }
            5 -> {
                val ca = a as Comparable<Any?>
                return ca.compareTo(b)
            }
            6 -> {
                val ca = a as Constructor<*>
                val cb = b as Constructor<*>
                // The arguments are swapped, so constructors with more parameters come first. For
                // example, a three-parameter constructor sorts ahead of a one-parameter one.
                return compareValues(cb.parameterTypes.size, ca.parameterTypes.size)
            }
            8 -> {
                val la = a as Long
                val lb = b as Long
                return la.compareTo(lb)
            }
            9 -> {
                val av = a as View
                val bv = b as View
                // Booleans order false before true, so views whose tag equals "interactive" sort
                // ahead of all others.
                return compareValues(av.tag != "interactive", bv.tag != "interactive")
            }
            10 -> {
                val ca = a as Comparable<Any?>
                return ca.compareTo(b)
            }
            11 -> {
                val ia = a as IntArray
                val ib = b as IntArray
                // Compare first element
                return ia[0] - ib[0]
            }
            15 -> {
                val pa = a as Piece?
                val pb = b as Piece?
                val ia = pa?.id ?: Int.MAX_VALUE
                // A null piece falls back to Int.MAX_VALUE, so it sorts after every piece with a
                // smaller id.
                val ib = pb?.id ?: Int.MAX_VALUE
                return compareValues(ia, ib)
            }
            16 -> {
                val ta = a as MutableMap.MutableEntry<Int, *>
                val tb = b as MutableMap.MutableEntry<Int, *>
                val ka = ta.key
                val kb = tb.key
                // Orders map entries by their Int key, ascending.
                return compareValues(ka, kb)
            }
            17 -> {
                val ta = a as MutableMap.MutableEntry<Int, *>
                val tb = b as MutableMap.MutableEntry<Int, *>
                val ka = ta.key
                val kb = tb.key
                // Applies the same rule as kind 16.
                return compareValues(ka, kb)
            }
            else -> throw AssertionError(kind)
        }
    }
}
