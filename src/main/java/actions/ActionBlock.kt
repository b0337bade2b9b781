package actions

import app.dispatch6.MultiTypeHandler
import data.categories.CategoryApi
import kotlinx.coroutines.CoroutineScope
import nl.garnolin.donaldduck.data.push.remote.RegisterDeviceRequest
import push.pushCall

/**
 * A suspend block over what its caller captured ([first], [second]), as [kind] picks.
 * PushRegistrar.registerDevice runs kind 11 on the device API's dispatcher: it registers the
 * device at the push backend with the request [second] through the device API [first], answering
 * the call's result. Any other kind throws AssertionError.
 */
class ActionBlock(
    private val first: Any?,
    private val second: Any?,
    @Suppress("unused") private val completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        11 -> pushCall({ _: Void? -> }) {
            ((first as MultiTypeHandler).primary as CategoryApi).registerDevice(second as RegisterDeviceRequest)
        }
        else -> throw AssertionError(kind)
    }
}
