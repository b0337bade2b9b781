package app.collections

import app.dispatch8.indexSegment
import java.util.NoSuchElementException

@Suppress("UNCHECKED_CAST", "WeakerAccess")
internal class LeafIterator(
    root: Array<Any?>,
    index: Int,
    size: Int,
    private var levels: Int
): TrieIterator(index, size, 0) {
    /**
     * path[0] is the root and path[levels - 1] the leaf whose 32 slots hold values; each entry is
     * a child of the one before it.
     */
    private var path: Array<Any?> = arrayOfNulls(levels)
    /**
     * Starting at size, the path is filled for index size - 1, since no element exists at size.
     */
    private var atEnd: Boolean = index == size

    init {
        path[0] = root

        // Populate the path with child arrays
        fillPath(index - if (atEnd) 1 else 0, 1)
    }

    /**
     * @return The value at the current [index].
     */
    private fun currentValue(): Any? {
        // The low 5 bits pick the slot within the leaf of 32.
        val i = index and 0x1f
        return (path[levels - 1] as Array<Any?>)[i]
    }

    /**
     * Fills the given [path] to contain the hierarchy of trie nodes.
     *
     * @param bits Bits that identify the path in the tree.
     * @param fromLevel The starting level.
     */
    private fun fillPath(bits: Int, fromLevel: Int) {
        val maxLevels = levels - fromLevel
        // Each deeper level uses a shift 5 bits smaller than its parent, ending at shift 5 for the
        // leaf.
        for ((step, i) in (maxLevels downTo 1).withIndex()) {
            val j = indexSegment(bits, i * 5)
            path[fromLevel + step] = (path[fromLevel - 1 + step] as Array<Any?>)[j]
        }
    }

    /**
     * Refills the levels of the path whose index segments changed.
     */
    private fun normalizePath(bits: Int) {
        // Find the amount of steps to reach a segment which is not equal to [bits]
        var m = 0
        // m counts, in steps of 5, the low segments of index equal to bits: 0 after moving
        // forward, 0x1f after moving back.
        while (indexSegment(index, m) == bits) {
            m += 5
        }
        // With m == 0 the index stayed in the same leaf and the path still holds.
        if (m > 0) {
            // Refills only the last m / 5 levels, e.g. levels 3 and m 5 refill just the leaf.
            fillPath(index, levels - 1 - (m / 5) + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext())
            throw NoSuchElementException()

        val next = currentValue()
        // At size the path is left on the last leaf so previous() can read it without a refill.
        if (++index == size) {
            atEnd = true
        } else {
            normalizePath(0)
        }
        return next
    }

    override fun previous(): Any? {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        index--
        return if (atEnd) {
            // Reached the end, return the current value
            atEnd = false
            currentValue()
        } else {
            // 0x1f means the decrement crossed into the preceding leaf.
            normalizePath(0x1f)
            currentValue()
        }
    }
}
