/*
 * Hands out increasing sequence numbers under a lock and maps each one to a pending result.
 * setFutureResult completes and removes the matching entry. release completes all remaining
 * entries with their fallbacks and posts the secondary runnable, if one is set, on
 * callbackHandler. That runnable is also posted once the map empties. The one-argument constructor
 * leaves lock and the map unset; isSameItem instead reads primary and secondary as NodeStacks
 * offset by counter.
 */
package app.callbacks

import android.os.Handler
import app.args.TaskRunnable
import app.collection.SmallArrayMap
import app.elements.NodeElement
import app.media.common.Diagnostics
import app.collect.NodeStack

class SequencedFutureManager {
    @JvmField var counter = 0
    @JvmField var lock: Any? = null
    @JvmField var primary: Any? = null
    @JvmField var released = false
    @JvmField var secondary: Any? = null
    @JvmField var callbackHandler: Any? = null

    constructor() {
        lock = Any()
        primary = SmallArrayMap<Int, PendingResult>(0)
    }

    constructor(variant: Int)

    fun nextSequenceNumber(): Int {
        // Post-increment, so the first number is 0; past Int.MAX_VALUE it wraps to negative
        // numbers.
        synchronized(lock!!) { return counter++ }
    }

    fun setFutureResult(sequenceNumber: Int, value: Any?) {
        synchronized(lock!!) {
            val remove = (primary as SmallArrayMap<Int, PendingResult>).remove(sequenceNumber)
            if (remove != null) {
                // The value must be non-null and of exactly the fallback's class; any other class
                // is logged and that entry stays unresolved but removed. Unknown numbers are
                // ignored.
                if (remove.fallbackResult().javaClass == value!!.javaClass) {
                    remove.complete(value)
                } else {
                    Diagnostics.warn(
                        "SequencedFutureManager",
                        "Type mismatch, expected " + remove.fallbackResult().javaClass + ", but was " + value.javaClass
                    )
                }
            }
            if (secondary != null && (primary as SmallArrayMap<Int, PendingResult>).isEmpty()) {
                // Monitors are reentrant, so release re-enters this same lock, and its fallback
                // completions run while the lock is still held.
                release()
            }
        }
    }

    fun isSameItem(oldIndex: Int, newIndex: Int): Boolean {
        // Items are indexed at position plus counter. Example: index 2 with counter 5 reads
        // items[7]. Two nulls count as the same item, and equal items or items of the same class
        // also match.
        val oldItem = (primary as NodeStack).items[oldIndex + counter] as NodeElement?
        val newItem = (secondary as NodeStack).items[counter + newIndex] as NodeElement?
        return oldItem == newItem || oldItem!!.javaClass == newItem!!.javaClass
    }

    fun release() {
        var futures: ArrayList<PendingResult>?

        synchronized(lock!!) {
            released = true
            // The map is copied and cleared under the lock, then completed outside it, so a
            // completion that calls back in finds no entries left.
            futures = ArrayList((primary as SmallArrayMap<Int, PendingResult>).values)
            (primary as SmallArrayMap<Int, PendingResult>).clear()
            if (secondary != null) {
                val handler = callbackHandler as Handler
                handler.post(secondary as TaskRunnable)
                secondary = null
                callbackHandler = null
            }
        }
        for (future in futures!!) {
            future.completeWithFallback()
        }
    }
}
