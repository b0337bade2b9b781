/*
 * Combines three roles, selected by tag and constructor. The first is an extractor input whose
 * length, position and peek position are reported relative to a start offset, while reads pass
 * straight through. The second is a failure callback that writes the offset into an AtomicLong
 * held by the delegate. The third is a growable bit set built from 64-bit words chained through
 * delegate. In the bit-set role the offset field is the word itself, and bit i of the whole set
 * lives in word i / 64; methods recurse into the child with index - 64. Insertions and removals
 * ripple one bit across word boundaries so that all later indices shift by one.
 */
package app.media.extractor

import app.callback.FailureCallback
import app.holder2.TaggedHolder
import app.quarozo.ComposeModifierChain
import app.quarozo.CurrentAudioViewModel
import app.quarozo.SeekMap
import app.storage.Preferences
import app.util.FeatureFlagLambda
import app.viewmodel.LazyViewModel
import java.util.concurrent.atomic.AtomicLong

/**
 * Depending on [tag], forwards to an input and output shifted by [offset], stores [offset]
 * into a counter on failure, or acts as a chain of 64-bit bit sets linked through [delegate].
 */
class OffsetSparseBitSet
/**
 * The bit-set methods rewrite offset as the stored 64-bit word, and ensureChild attaches the next
 * word by assigning delegate.
 */
constructor(
    var offset: Long,
    var delegate: Any?,
    val tag: Int,
) : CurrentAudioViewModel,
    ComposeModifierChain,
    FailureCallback {

    constructor(delegate: Any?, offset: Long, tag: Int) : this(offset, delegate, tag)

    // Makes an empty word with no child. ensureChild builds children this way, and tag 6 is what
    // toString checks before printing the chain.
    constructor() : this(0, null, 6)

    constructor(source: Preferences) : this(262144, source, 4)

    constructor(bitSet: CurrentAudioViewModel, offset: Long) : this(offset, bitSet, 1) {
        // The wrapped input must already be at or past offset, so getPosition starts out
        // non-negative.
        FeatureFlagLambda.checkArgument(bitSet.position >= offset)
    }

    // Only reported positions are shifted. Peek, read and skip calls reach the wrapped input with
    // their arguments unchanged.
    override fun getLength() = (delegate as CurrentAudioViewModel).length - offset
    override fun getPosition() = (delegate as CurrentAudioViewModel).position - offset

    override fun peek(
        target: ByteArray,
        offset: Int,
        length: Int
    ) = (delegate as CurrentAudioViewModel).peek(target, offset, length)

    override fun read(
        target: ByteArray,
        offset: Int,
        length: Int
    ) = (delegate as CurrentAudioViewModel).read(target, offset, length)

    override fun readFully(
        target: ByteArray,
        offset: Int,
        length: Int
    ) = (delegate as CurrentAudioViewModel).readFully(target, offset, length)

    override fun advancePeekPosition(length: Int) {
        (delegate as CurrentAudioViewModel).advancePeekPosition(length)
    }

    override fun endTracks() {
        (delegate as ComposeModifierChain).endTracks()
    }

    override fun onFailure(exception: Exception) {
        when (tag) {
            3 -> {
                // Tag 3 stores the offset into the holder's second slot. Every other tag treats
                // delegate as a LazyViewModel, so those instances must be built with one.
                val holder = delegate as TaggedHolder
                (holder.second as AtomicLong).set(offset)
            }

            else -> {
                val viewModel = delegate as LazyViewModel
                (viewModel.position as AtomicLong).set(offset)
            }
        }
    }

    override fun setSeekMap(seekMap: SeekMap) {
        (delegate as ComposeModifierChain).setSeekMap(SeekMapWrapper(this, seekMap, seekMap))
    }

    override fun track(
        id: Int,
        type: Int
    ) = (delegate as ComposeModifierChain).track(id, type)

    fun clearAll() {
        // Zeroes this word and then each child word, but keeps every child, so the chain length is
        // unchanged.
        offset = 0

        // Reset the following bit sets as well
        if (delegate != null) {
            (delegate as OffsetSparseBitSet).clearAll()
        }
    }

    override fun readFullyOrEnd(
        target: ByteArray,
        offset: Int,
        length: Int,
        allowEndOfInput: Boolean
    ) = (delegate as CurrentAudioViewModel).readFullyOrEnd(target, offset, length, allowEndOfInput)

    override fun peekFullyOrEnd(
        target: ByteArray,
        offset: Int,
        length: Int,
        allowEndOfInput: Boolean
    ) =
        (delegate as CurrentAudioViewModel).peekFullyOrEnd(target, offset, length, allowEndOfInput)

    fun clearBit(index: Int) {
        // Indices of 64 or more go to the child with 64 taken off. If there is no child, the call
        // does nothing.
        if (index >= 64) {
            (delegate as OffsetSparseBitSet?)?.clearBit(index - 64)
        } else {
            offset = offset and (1L shl index).inv()
        }
    }

    fun countSetBitsBefore(index: Int): Int {
        // Counts set bits strictly below index. Without a child, an index of 64 or more counts the
        // whole word. Example: word 0b1011 with index 2 keeps mask 0b11, giving 2.
        val nextBitSet = (delegate as OffsetSparseBitSet? ?: return java.lang.Long.bitCount(
            if (index >= 64) {
                offset
            } else {
                offset and (1L shl index) - 1
            }
        ))

        return if (index < 64) {
            java.lang.Long.bitCount(offset and (1L shl index) - 1)
        } else {
            // This whole word lies below the index, so all its bits count, plus those below index
            // - 64 in the child.
            java.lang.Long.bitCount(offset) + nextBitSet.countSetBitsBefore(index - 64)
        }
    }

    fun ensureChild() {
        // Check if the child bit set already exists
        if (delegate == null) {
            // If not, create a new sparse bit set for the child
            delegate = OffsetSparseBitSet()
        }
    }

    override fun skip(skipAmount: Int): Int {
        return (delegate as CurrentAudioViewModel).skip(skipAmount)
    }

    override fun skipFully(skipAmount: Int) {
        (delegate as CurrentAudioViewModel).skipFully(skipAmount)
    }

    override fun peekFully(target: ByteArray, offset: Int, length: Int) {
        (delegate as CurrentAudioViewModel).peekFully(target, offset, length)
    }

    override fun resetPeekPosition() {
        (delegate as CurrentAudioViewModel).resetPeekPosition()
    }

    override fun getPeekPosition(): Long {
        return ((delegate as CurrentAudioViewModel).peekPosition) - offset
    }

    fun getBit(index: Int): Boolean {
        if (index >= 64) {
            // Reading beyond the last word appends empty children, so a read can lengthen the
            // chain.
            ensureChild()

            return ((delegate as OffsetSparseBitSet).getBit(index - 64))
        }

        return ((offset and (1L shl index)) != 0L)
    }

    /**
     * Inserts a bit at the specified 'index', shifting all bits after that index to the right.
     *
     * @param index The position at which to insert the bit.
     * @param value The value of the bit to insert (true for 1, false for 0).
     */
    fun insertBit(index: Int, value: Boolean) {
        if (index >= 64) {
            ensureChild()

            return (
                (delegate as OffsetSparseBitSet).insertBit(
                    index - 64,
                    value
                )
                )
        }

        // Bit 63 is saved before the shift pushes it out of this word.
        var carry = (offset and Long.MIN_VALUE) != 0L

        // Shift all bits at 'index' and after to the right.
        offset = ((offset) and ((1L shl index) - 1)) or (((offset) and (((1L shl index) - 1).inv())) shl 1)

        // Write the inserted bit.
        if (value) {
            setBit(index)
        } else {
            clearBit(index)
        }

        // Carry the bit shifted out of this word into the next bit set.
        if (carry || delegate != null) {
            // The child also takes an insert when carry is false, so its bits shift by one and
            // later indices stay aligned.
            ensureChild()
            return ((delegate as OffsetSparseBitSet).insertBit(0, carry))
        }

        return
    }

    fun removeBit(index: Int): Boolean {
        if (index >= 64) {
            ensureChild()

            return ((delegate as OffsetSparseBitSet).removeBit(index - 64))
        }

        val indexMask = 1L shl index
        val existingBit = (offset and indexMask) != 0L

        // The removed bit is cleared first so that the rotation below brings a zero into bit 63.
        // Example: word 0b1101 with removeBit(2) becomes 0b101 and returns true.
        offset = (offset) and indexMask.inv()
        offset = (offset) and ((1L shl index) - 1) or (((offset) and (((1L shl index) - 1).inv())).rotateRight(1))

        if (delegate != null) {
            // The child's bit 0 moves into bit 63 here. The child then removes its bit 0 and
            // shifts its own bits down in the same way.
            if ((delegate as OffsetSparseBitSet).getBit(0)) {
                setBit(63)
            }
            (delegate as OffsetSparseBitSet).removeBit(0)
        }

        return existingBit
    }

    fun setBit(index: Int) {
        if (index >= 64) {
            ensureChild()
              ((delegate as OffsetSparseBitSet).setBit(index - 64))
            return
        }

        offset = offset or (1L shl index)
    }

    override fun toString(): String {
        // Only tag 6 prints bits, with the highest word first and words joined by xx.
        // toBinaryString drops leading zeros, so the printed words vary in width.
        return when(tag) {
            6 -> {
                if (delegate == null) {
                    java.lang.Long.toBinaryString(offset)
                } else {
                    (delegate as OffsetSparseBitSet).toString()  + "xx" + java.lang.Long.toBinaryString(offset)
                }
            }

            else -> super.toString()
        }
    }
}
