/*
 * Iterates a trie-backed list whose last elements sit in a separate tail array, with elements
 * below the root size coming from a LeafIterator and the rest read from the tail at an offset of
 * that size.
 */
package app.collections

import java.util.NoSuchElementException

internal class RootTailIterator(
    index: Int,
    size: Int,
    shift: Int,
    root: Array<Any?>,
    private val tail: Array<Any?>
): TrieIterator(index, size, 0) {
    private val treeIterator: LeafIterator

    init {
        // Takes size - 1 rounded down to a multiple of 32, e.g. size 70 gives 64, so the tail
        // holds elements 64 to 69.
        val rootSize = (size - 1) and 0x1f.inv()
        // The start index is clamped to the root size, so the inner iterator starts at its end
        // when iteration begins in the tail.
        treeIterator = LeafIterator(
            root,
            if (index > rootSize) rootSize else index,
            rootSize,
            shift
        )
    }

    override fun next(): Any? {
        if (!hasNext())
            throw NoSuchElementException()

        return if (treeIterator.hasNext()) {
            // Tree
            index++
            treeIterator.next()
        } else {
            // Tail
            val i = index - treeIterator.size
            index++
            tail[i]
        }
    }

    override fun previous(): Any? {
        if (!hasPrevious())
            throw NoSuchElementException()

        val i = treeIterator.size
        // An index above the tree size means the previous element is in the tail; at exactly that
        // size it is the tree's last element.
        return if (index > i) {
            // Return the element from the tail
            index--
            tail[index - i]
        } else {
            index--
            treeIterator.previous()
        }
    }
}
