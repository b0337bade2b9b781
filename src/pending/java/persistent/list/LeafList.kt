/*
 * Holds a persistent list of up to 32 elements in one flat array. Each change copies the array and
 * returns a new list, leaving the receiver unchanged. When an insert would go past 32 elements,
 * the full array becomes the first leaf of a TrieList and a fresh 32-slot array holds the overflow
 * element. Bulk adds that go past 32 are handed to a Builder that starts from this list. Removals
 * that leave nothing return the shared EMPTY instance.
 */
package persistent.list

import app.collections.ListenerHolder
import app.executors.Image2

internal class LeafList(@JvmField val elements: Array<Any?>) : PersistentList<Any?>() {

    override val size: Int get() = elements.size

    override fun add(element: Any?): PersistentList<Any?> {
        val os = elements
        // Below 32 elements the array grows by one; for example, size 5 is copied into 6 slots
        // with the new element at index 5.
        if (os.size < 32) {
            val os1 = os.copyOf(os.size + 1)
            os1[os.size] = element
            return LeafList(os1)
        }
        // At 32 the old array is kept as it is and the new element starts a 32-slot tail, giving a
        // TrieList of size 33.
        val os1 = arrayOfNulls<Any?>(32)
        os1[0] = element
        return TrieList(os, os1, size + 1, 0)
    }

    override fun addAt(index: Int, element: Any?): PersistentList<Any?> {
        val os = elements
        Image2.checkPositionIndex(index, os.size)

        // Appending at the end is delegated to add, so the overflow case is handled in one place.
        if (index == os.size) return add(element)

        if (os.size < 32) {
            val os1 = arrayOfNulls<Any?>(os.size + 1)
            // Elements before index keep their place and the rest shift right by one; for example,
            // inserting x at 1 into [a,b,c] gives [a,x,b,c].
            os.copyInto(os1, 0, endIndex = index)
            os.copyInto(os1, index + 1, startIndex = index)
            os1[index] = element
            return LeafList(os1)
        }

        // Full leaf: the last element moves on into a new tail
        val os1 = os.copyOf<Any?>()
        // Shifts index..30 right within a same-size copy, which drops the old last element; that
        // element is read again from os[31] to seed the tail.
        os.copyInto(os1, index + 1, index, os.size - 1)
        os1[index] = element
        val o1 = os[31]
        val os2 = arrayOfNulls<Any?>(32)
        os2[0] = o1
        return TrieList(os1, os2, size + 1, 0)
    }

    override fun addAll(collection: Collection<Any?>): PersistentList<Any?> {
        val os = elements
        // The list stays a leaf when the combined size is at most 32; for example, 30 + 2 fits
        // here, while 30 + 3 goes through the builder.
        if (os.size + collection.size <= 32) {
            val os1 = os.copyOf(os.size + collection.size)
            var i = os.size
            collection.forEach { element ->
                os1[i] = element
                i++
            }
            return LeafList(os1)
        } else {
            val builder = builder()
            builder.addAll(collection)
            return builder.build()
        }
    }

    override fun builder(): PersistentList.Builder<Any?> = PersistentList.Builder(this, null, elements, 0)

    override fun get(index: Int): Any? {
        Image2.checkElementIndex(index, size)
        return elements[index]
    }

    /**
     * The search uses equals over the whole array and returns -1 when nothing matches.
     */
    override fun indexOf(element: Any?): Int = elements.indexOf(element)

    override fun lastIndexOf(element: Any?): Int = elements.lastIndexOf(element)

    override fun listIterator(index: Int): ListIterator<Any?> {
        val os = elements
        Image2.checkPositionIndex(index, os.size)
        // The iterator reads this list's array directly and gets size as its end bound.
        return LeafListIterator(os, index, os.size)
    }

    override fun removeAt(index: Int): PersistentList<Any?> {
        val os = elements
        Image2.checkElementIndex(index, os.size)
        if (os.size == 1) return EMPTY
        val os1 = os.copyOf(os.size - 1)
        // Moves everything after index left by one over the shortened copy; for example, removing
        // index 1 from [a,b,c] yields [a,c].
        os.copyInto(os1, index, index + 1, os.size)
        return LeafList(os1)
    }

    override fun removeIf(f: ListenerHolder): PersistentList<Any?> {
        val os = elements
        var os1 = os
        // Nothing is copied until the first match, and from then on j is the write slot for kept
        // elements. For example, removing b from [a,b,c,d] copies at i=1 with j=1, then writes c
        // and d, so j=3 gives [a,c,d].
        var isUncopied = true
        var j = os.size
        for (i in os.indices) {
            val e = os[i]
            // The predicate's result is cast to Boolean, so a non-Boolean return throws.
            if (f(e) as Boolean) {
                if (isUncopied) {
                    os1 = os.copyOf()
                    isUncopied = false
                    j = i
                }
            } else if (!isUncopied) os1[j++] = e
        }
        return when {
            // j stays equal to size only when nothing matched, so the same instance is returned
            // without a copy.
            j == os.size -> this
            j == 0 -> EMPTY
            else -> LeafList(os1.copyOfRange(0, j))
        }
    }

    override fun set(index: Int, element: Any?): PersistentList<Any?> {
        val os = elements
        Image2.checkElementIndex(index, os.size)
        val os1 = os.copyOf<Any?>()
        os1[index] = element
        return LeafList(os1)
    }

    companion object {
        /**
         * Shared empty list, returned when removals leave no elements.
         */
        @JvmField
        val EMPTY = LeafList(emptyArray())
    }

}
