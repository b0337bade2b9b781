package tasks

import data.categories.CategoryApi
import kotlinx.coroutines.flow.FlowCollector
import push.PushRegistrar

/**
 * A block that emits into a flow, over what its caller captured ([first], [second], [third]), as
 * [kind] picks (used by PushRegistrar.loadPushToken, which builds its request flow from kind 6). 6
 * asks the registrar's device API for the device's categories in a category group (the push token
 * [second], the group [third]) and emits the answer. Any other kind throws AssertionError.
 */
class SuspendTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("unused") private val completion: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = when (kind) {
        6 -> collector.emit(
            ((first as PushRegistrar).deviceApi.primary as CategoryApi).getDeviceCategoryGroup(second as String, third as String),
        )
        else -> throw AssertionError(kind)
    }
}
