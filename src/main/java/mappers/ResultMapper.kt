package mappers

import app.ui.PushConsentMapper
import nl.garnolin.donaldduck.data.push.remote.CategoriesResponse
import push.pushResult
import retrofit2.Response

/**
 * A mapping of one value that [kind] picks (PushRegistrar.loadPushToken maps its flow's values by
 * kind 21). 21 maps the push backend's answer to the device's categories into a result of the
 * category group (PushConsentMapper.toCategoryGroup), and passes a result (the error handler's
 * failure) on as it is. Any other kind throws AssertionError.
 */
class ResultMapper(private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = when (kind) {
        21 -> if (value is Response<*>) {
            @Suppress("UNCHECKED_CAST")
            pushResult(value as Response<CategoriesResponse>, PushConsentMapper::toCategoryGroup)
        } else {
            value
        }
        else -> throw AssertionError(kind)
    }
}
