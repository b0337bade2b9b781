package app.discover

import app.privovan.result.Loading
import app.loading.LoadingStates
import app.state.InitialEmission
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a single state value into the collector, chosen by [caseIndex].
 */
@Suppress("unused")
class DiscoverPollJob(
    private val caseIndex: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    /**
     * The default case 6 has no branch of its own, so it emits the state from
     * LoadingStates.fromResult(Unit).
     */
    constructor() : this(6)

    /** The compiled lambda's form (its arity and completion, unused here), made by profile.debug.ui's DebugStateCollector. */
    constructor(arity: Int, completion: Any?, caseIndex: Int) : this(caseIndex)

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Each invoke emits exactly one value; unlisted cases never skip emission.
        when (caseIndex) {
            0, 1, 2 -> collector.emit(Loading(13))
            // The other developer menu's rows start (DebugStateCollector's onStart): ActionDispatcher kind 5
            // takes each value as the rows, so none yet.
            7 -> collector.emit(emptyList<Any?>())
            8 -> collector.emit(InitialEmission.DEFAULT)
            14 -> collector.emit(Loading(5))
            15 -> collector.emit(Loading(6))
            16 -> collector.emit(Loading(12))
            // Remaining cases build their loading state through the shared helper
            else -> collector.emit(LoadingStates.fromResult(Unit))
        }
    }
}
