package js

import kotlinx.coroutines.CoroutineScope
import fs.launch
import ip.Channel
import `is`.Flow
import `is`.FlowCollector
import java.util.concurrent.atomic.AtomicInteger

/**
 * Collects all flows of [K] concurrently. Once every flow has produced a value, the latest values
 * are passed to [M] with [N] as receiver each time a new batch of values has been received.
 * When [L] returns an array, the values are copied into it first.
 */
class m_2(
    @JvmField val L: () -> Array<Any?>?,
    @JvmField val M: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
    @JvmField val N: FlowCollector<Any?>,
    @JvmField val K: Array<out Flow<Any?>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var remainingAbsentValues = K.size
        // With no flows, M is never called.
        if (remainingAbsentValues == 0) return
        val latestValues = arrayOfNulls<Any>(remainingAbsentValues)
        latestValues.fill(UNINITIALIZED, 0, remainingAbsentValues)
        val resultChannel = Channel<IndexedValue<Any?>>(remainingAbsentValues)
        val nonClosed = AtomicInteger(remainingAbsentValues)
        for (i in 0 until remainingAbsentValues) {
            scope.launch(block = l_2(K, i, nonClosed, resultChannel, null))
        }
        // Epoch of the last batch in which each flow delivered a value.
        val lastReceivedEpoch = ByteArray(remainingAbsentValues)
        var currentEpoch: Byte = 0
        while (true) {
            // Incremented before each batch, so the first batch uses 1 and never matches the
            // zero-filled epoch array.
            ++currentEpoch
            // A closed channel yields null and ends collection.
            var element = resultChannel.receiveCatching().getOrNull() ?: break
            while (true) {
                val index = element.index
                val previous = latestValues[index]
                latestValues[index] = element.value
                if (previous === UNINITIALIZED) --remainingAbsentValues
                // A second value from the same flow ends the current batch.
                if (lastReceivedEpoch[index] == currentEpoch) break
                lastReceivedEpoch[index] = currentEpoch
                // Drains values already buffered without suspending; an empty channel ends the
                // batch.
                element = resultChannel.tryReceive().getOrNull() ?: break
            }
            // M runs only once every flow has emitted at least once; before that, batches only
            // update latestValues.
            if (remainingAbsentValues == 0) {
                val results = L()
                if (results == null) {
                    M(N, latestValues)
                } else {
                    // results must hold at least K.size elements, or copyInto throws.
                    latestValues.copyInto(results)
                    M(N, results)
                }
            }
        }
    }
}
