package app.callbacks

import java.util.Arrays

/**
 * What payload holds depends on the constructor used. Methods cast it without checking, so calling
 * one on the wrong kind throws ClassCastException.
 */
class Holder {

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(count: Int, text: String) {
        kind = 2
        this.count = count
        payload = text
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // This array has a fixed capacity of 256 slots, and append never grows it.
            6 -> payload = arrayOfNulls<Any>(256)
            else -> {
                count = 255
                payload = null
            }
        }
    }

    fun addIfAbsent(l: Long) {
        if (!contains(l)) {
            val index = count
            var values = payload as LongArray
            if (index >= values.size) {
                // The array grows to at least double its size. For example, size 4 holding 4 ids
                // becomes 8, and an empty array grows to 1.
                values = Arrays.copyOf(values, Math.max(index + 1, values.size * 2))
                payload = values
            }
            values[index] = l
            if (index >= count) {
                count = index + 1
            }
        }
    }

    fun contains(id: Long): Boolean {
        // Only the first count slots are live; anything past count is ignored.
        for (i in 0 until count) {
            if ((payload as LongArray)[i] == id) {
                return true
            }
        }
        return false
    }

    fun ensureCapacity(type: Int, offset: Int) {
        val extraCapacity = offset + type
        val chars = payload as CharArray
        if (chars.size <= extraCapacity) {
            // The needed size is offset + type, and the buffer grows to at least twice type. For
            // example, count 10, writing 5 chars into size 12 gives 20. A size exactly equal to
            // the need still grows.
            val newSize = if (extraCapacity < type * 2) type * 2 else extraCapacity
            payload = Arrays.copyOf(chars, newSize)
        }
    }

    fun hasValue(): Boolean {
        return payload != null
    }

    // 1-based binary heap ordered by scheduled time
    fun remove(trackIndex: Long) {
        for (i in 0 until count) {
            if (trackIndex == (payload as LongArray)[i]) {
                val lastIndex: Int = count - 1
                // Shifting keeps the remaining ids in order. Only the first match is removed, and
                // an absent id is a no-op.
                for (j in i until lastIndex) {
                    (payload as LongArray)[j] = (payload as LongArray)[j + 1]
                }
                count--
                return
            }
        }
    }

    fun write(value: String) {
        val valueLength = value.length
        // An empty string returns before ensureCapacity, so no growth happens.
        if (valueLength == 0) {
            return
        }
        ensureCapacity(count, valueLength)
        value.toCharArray(payload as CharArray, count, 0, value.length)
        count += valueLength
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 7 holds text, which is the first count chars.
            7 -> String(payload as CharArray, 0, count)
            else -> super.toString()
        }
    }

    @JvmField
    val kind: Int

    @JvmField
    var count = 0

    @JvmField
    var payload: Any? = null
}
