@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package profile.sync

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

/** Forwards every collected value to [channel]; [variant] selects how. */
class DistinctCollector(
    private val channel: SendChannel<Any?>,
    private val variant: Int
) : FlowCollector<Any?> {

    /**
     * Each send suspends while the channel has no room, so collection keeps to the receiver's
     * pace.
     */
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> channel.send(value)
            // Null values travel through the channel as the NULL placeholder.
            else -> channel.send(value ?: NULL)
        }
    }
}
