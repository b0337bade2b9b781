/*
 * Runs one of three suspend bodies chosen by variant. Variant 0 emits an offline failure into the
 * first argument as a collector, variant 1 synchronizes the captured Synchronizer, and other
 * variants refresh the first argument as a Refresher.
 */
package profile.sync

import app.privovan.result.failureOf
import kotlinx.coroutines.flow.FlowCollector
import app.privovan.result.OfflineErrorType
import work.Refresher
import work.Synchronizer

/** Two-argument suspend lambdas; [variant] selects the body. */
class PreloadLambda private constructor(
    private val variant: Int,
    private val captured: Any?
) {
    constructor(variant: Int) : this(variant, null)

    /**
     * Fixes the variant at 1, the only body that reads the captured value.
     */
    constructor(synchronizer: Synchronizer) : this(1, synchronizer)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(first: Any?, second: Any?): Any? =
        when (variant) {
            0 -> {
                (first as FlowCollector<Any?>).emit(failureOf(OfflineErrorType(null)))
                Unit
            }
            1 -> {
                (captured as Synchronizer).synchronize()
                Unit
            }
            else -> (first as Refresher).refresh()
        }
}
