/*
 * An Int shared flow that also serves as a state flow. Its value reads the newest replay-cache
 * entry while holding the flow's lock. The method w emits that value plus a delta under the same
 * lock, so each call adds delta to the newest value.
 */
package js

import kotlinx.coroutines.channels.BufferOverflow
import `is`.SharedFlowImpl
import `is`.StateFlow

internal class x_2(replay: Int, bufferCapacity: Int, onBufferOverflow: BufferOverflow) :
    SharedFlowImpl<Int>(replay, bufferCapacity, onBufferOverflow), StateFlow<Int> {

    // The last value in the replay cache.
    override val value: Int
        get() = synchronized(this) {
            val slots = buffer!!
            (slots[(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt() and (slots.size - 1)] as Number).toInt()
        }

    /**
     * Emits the current [value] increased by [delta].
     */
    fun w(delta: Int) {
        synchronized(this) {
            val slots = buffer!!
            tryEmit((slots[(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt() and (slots.size - 1)] as Number).toInt() + delta)
        }
    }
}
