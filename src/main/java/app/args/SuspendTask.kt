package app.args

import app.background.BackgroundViewItem
import app.privovan.result.Result
import backgrounds.BackgroundsViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used by its caller (SuspendLambdaDispatch kind 16): a flow's
 * collector, chosen by [kind], that hands each value to the object it was created with. Kind 25
 * keeps the backgrounds' state of the backgrounds screen's view model. Its other kinds' callers
 * wait; until they come they throw AssertionError.
 */
class SuspendTask(
    private val kind: Int,
    private val captured: Any?,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            25 -> (captured as BackgroundsViewModel).state.value = value as Result<List<BackgroundViewItem>>
            else -> throw AssertionError(kind)
        }
    }
}
