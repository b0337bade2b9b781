package sorting

import android.view.View
import collection.CollectionItem
import ui.common.UiUtils
import edition.AppModule
import edition.EditionEntry
import app.game.model.Piece
import path.DeveloperLambda
import ranking.RankedItem
import recycler.IndexedItem
import recycler.PrefetchTask
import androidx.core.view.ViewCompat
import views.ViewPropertyHolder
import java.lang.reflect.Constructor
import java.util.WeakHashMap

/**
 * The kind picks one rule. Each branch casts both arguments to its own type, so passing anything
 * else throws ClassCastException.
 */
public class MultiComparator(public val kind: Int) : Comparator<Any?> {
    public companion object {
        /**
         * Kind 8 orders Long values naturally; 3 sorts before 7.
         */
        public val LONG_COMPARATOR: MultiComparator = MultiComparator(8)
    }

    public override fun compare(a: Any?, b: Any?): Int {
        when (kind) {
            0 -> {
                // View z-order compare (reversed z-index)
                val av = a as View
                val bv = b as View
                val viewMap: WeakHashMap<*, *> = ViewPropertyHolder.viewMap
                val az = ViewCompat.getZ(av)
                val bz = ViewCompat.getZ(bv)
                // The higher z value returns -1, so the topmost view comes first.
                return if (az > bz) -1 else if (az < bz) 1 else 0
            }
            1 -> {
                // Comparable<Any>.compareTo(b)
                val ca = a as Comparable<Any?>
                return ca.compareTo(b)
            }
            2 -> {
                val ca = a as CollectionItem
                val cb = b as CollectionItem
                return UiUtils.compareNullable(ca.timestamp, cb.timestamp)
            }
            3 -> {
                val ca = a as CollectionItem
                val cb = b as CollectionItem
                return UiUtils.compareNullable(ca.timestamp, cb.timestamp)
            }
            4 -> {
                val av = a as View
                val bv = b as View
                // Views higher on screen, with a smaller top, sort first.
                return av.top - bv.top
            }
            5 -> {
                val ca = a as Comparable<Any?>
                return ca.compareTo(b)
            }
            6 -> {
                val ca = a as Constructor<*>
                val cb = b as Constructor<*>
                // The arguments are swapped, so constructors with more parameters sort first.
                return UiUtils.compareNullable(cb.parameterTypes.size, ca.parameterTypes.size)
            }
            7 -> {
                val ca = a as RankedItem
                val cb = b as RankedItem
                // The arguments are swapped, so a higher rank sorts first.
                return cb.rank() - ca.rank()
            }
            8 -> {
                val la = a as Long
                val lb = b as Long
                return la.compareTo(lb)
            }
            9 -> {
                val av = a as View
                val bv = b as View
                // The flag is false only for views tagged "interactive", so those views all tie
                // with each other and differ from every other view.
                return UiUtils.compareNullable(av.tag != "interactive", bv.tag != "interactive")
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
            12 -> {
                val ca = a as IndexedItem
                val cb = b as IndexedItem
                return ca.index - cb.index
            }
            13 -> {
                val ca = a as PrefetchTask
                val cb = b as PrefetchTask
                // Tasks that have a recyclerView always come before tasks without one, whatever
                // their urgency or score.
                if (ca.recyclerView == null != (cb.recyclerView == null)) {
                    return if (ca.recyclerView != null) -1 else 1
                }
                // Urgent tasks come first. Within the same urgency, a higher score wins, then a
                // smaller distance wins.
                if (ca.urgent == cb.urgent) {
                    val sub = cb.score - ca.score
                    if (sub != 0) {
                        return sub
                    } else {
                        return ca.distance - cb.distance
                    }
                }
                return if (ca.urgent) -1 else 1
            }
            14 -> {
                val ca = a as DeveloperLambda
                val cb = b as DeveloperLambda
                return UiUtils.compareNullable(ca.order, cb.order)
            }
            15 -> {
                val pa = a as Piece?
                val pb = b as Piece?
                val ia = pa?.id ?: Int.MAX_VALUE
                // A null piece counts as Int.MAX_VALUE, so it ties with the largest possible id
                // rather than failing.
                val ib = pb?.id ?: Int.MAX_VALUE
                return UiUtils.compareNullable(ia, ib)
            }
            16 -> {
                val ta = a as MutableMap.MutableEntry<Int, *>
                val tb = b as MutableMap.MutableEntry<Int, *>
                val ka = ta.key
                val kb = tb.key
                return UiUtils.compareNullable(ka, kb)
            }
            17 -> {
                val ta = a as MutableMap.MutableEntry<Int, *>
                val tb = b as MutableMap.MutableEntry<Int, *>
                val ka = ta.key
                val kb = tb.key
                return UiUtils.compareNullable(ka, kb)
            }
            18 -> {
                val ca = a as EditionEntry
                val cb = b as EditionEntry
                return UiUtils.compareNullable(ca.order, cb.order)
            }
            else -> {
                // default: cast to AppModule comparisons
                val ca = a as AppModule
                // Any kind outside 0 to 18 falls through to here, so an unexpected kind fails with
                // ClassCastException unless both arguments are AppModule.
                val cb = b as AppModule
                return UiUtils.compareNullable(ca.order, cb.order)
            }
        }
    }
}
