/*
 * Walks a trie-shaped list in both directions by keeping path, one array per level from the root
 * down to the leaf holding cIndex. Each level is chosen by a 5-bit segment of the index, so a step
 * only refills the levels whose segment rolled over. When the iterator starts at the end or
 * reaches it, path stays on the last element's leaf and reachedEnd records that cIndex is past it.
 */
package persistent.list

import trie.TrieIndexing

internal class TrieIterator(root: Array<Any?>, index: Int, size: Int, var depth: Int) :
    app.collections.TrieIterator<Any?>(index, size, cMax = 1) {

    var path: Array<Any?> = arrayOfNulls<Any?>(depth)

    var reachedEnd = index == size

    init {
        path[0] = root
        // At the end there is no element at index, so the path is built for index - 1; for
        // example, index = size = 64 builds the path to element 63.
        fillPath(index - (if (reachedEnd) 1 else 0), 1)
    }

    fun currentElement() = path[depth - 1].let { it as Array<Any?> }[cIndex and 31]

    fun fillPath(index: Int, fromIndex: Int) {
        // The leaf path[depth - 1] is picked with shift 5, and currentElement then takes the low 5
        // bits within that leaf.
        var shift = (depth - fromIndex) * 5
        for (i in fromIndex until depth) {
            path[i] = path[i - 1].let { it as Array<Any?> }[TrieIndexing.indexSegment(index, shift)]
            shift -= 5
        }
    }

    fun shiftPath(i: Int) {
        var indexMatchingBits = 0
        // Counts the low segments of cIndex equal to i, which is 0 after next and 31 after
        // previous. For example, stepping forward to 32 matches only shift 0, so only the leaf is
        // refilled. Stepping forward to 1024 matches shifts 0 and 5, so the refill starts one
        // level higher.
        while (TrieIndexing.indexSegment(cIndex, indexMatchingBits) == i)
            indexMatchingBits += 5

        if (indexMatchingBits > 0) {
            val endIndex = depth - 1 - indexMatchingBits / 5
            fillPath(cIndex, endIndex + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()

        val ret = currentElement()
        cIndex++

        if (cIndex == cSize) {
            // No path update happens past the last element, so path stays on the last leaf, which
            // previous depends on.
            reachedEnd = true
            return ret
        }

        shiftPath(0)
        return ret
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()

        cIndex--
        if (reachedEnd) {
            // Coming back from the end, path already points at the last element's leaf, so no
            // shift is needed.
            reachedEnd = false
            return currentElement()
        }

        shiftPath(31)
        return currentElement()
    }
}
