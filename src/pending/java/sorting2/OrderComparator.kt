/*
 * Compares untyped values in one of eight ways picked by kind, casting both arguments to the type
 * that kind expects; a value of another type makes the cast throw ClassCastException.
 */
package sorting2

import content.ContentHandle
import items.SizedItem
import java.io.File
import java.util.Comparator
import segments.BufferSegment
import states.StateEntry

/**
 * Kinds 0 to 6 pick a fixed case; every other value, including negatives, falls to the
 * ContentHandle case.
 */
class OrderComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            0 -> {
                val modTimeA = (a as File).lastModified()
                val modTimeB = (b as File).lastModified()
                // B is compared before A, so newer modification times sort first.
                return modTimeB.compareTo(modTimeA)
            }
            1 -> {
                val priorityA = (a as StateEntry).priority
                val priorityB = (b as StateEntry).priority
                return priorityA.compareTo(priorityB)
            }
            2 -> {
                val sizeOfA = (a as SizedItem).size
                val sizeOfB = (b as SizedItem).size
                // Descending order, so a size of 500 sorts before 200.
                return sizeOfB.compareTo(sizeOfA)
            }
            3 -> {
                val nameA = (a as File).name
                val nameB = (b as File).name
                // Reversed comparison, so names sort from Z toward A.
                return nameB.compareTo(nameA)
            }
            4 -> {
                val readA = a as Int
                val readB = b as Int
                // -1 sorts ahead of every other value and ties with itself; sorting 3, -1, 1 gives
                // -1, 1, 3.
                if (readA == -1) {
                    return if (readB == -1) 0 else -1
                }
                if (readB == -1) {
                    return 1
                }
                return readA - readB
            }
            5 -> {
                val startA = (a as BufferSegment).start
                val startB = (b as BufferSegment).start
                return startA - startB
            }
            6 -> {
                val priorityA = (a as BufferSegment).priority
                val priorityB = (b as BufferSegment).priority
                return priorityA.compareTo(priorityB)
            }
            else -> {
                // Orders by the session config offset, and only when the offsets match does it
                // fall back to weight.
                val offsetA = (a as ContentHandle).session.config.offset
                val offsetB = (b as ContentHandle).session.config.offset
                return if (offsetA == offsetB) {
                    a.weight().compareTo(b.weight())
                } else {
                    offsetA.compareTo(offsetB)
                }
            }
        }
    }
}
