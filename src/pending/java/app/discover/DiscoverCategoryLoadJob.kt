/*
 * Loads a category's content by key through one class playing two roles. With kind 0 it runs a
 * nested instance on the data source's dispatcher via NetErrors.safeCall, and only a Success
 * result leads to a second fetch through ContentLoader, mapped by ResponseMapper. Loading results
 * pass through unchanged, and a Failure becomes UiUtils.toFailure of its error.
 */
package app.discover

import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.codec.PayloadHolder
import ui.common.UiUtils
import app.coroutine.tasks.CoroutineLauncher
import app.coroutine.tasks.ResponseMapper
import app.discover.mapper.ContentLoader
import app.util3.NetErrors

@Suppress("unused")
class DiscoverCategoryLoadJob(
    private val holder: Any,
    private val key: String,
    private val timeoutMillis: Long,
    private val kind: Int,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // kind 0 loads through the repository, kind 1 is the API call it runs
        if (kind == 0) {
            val source = (holder as DiscoverRepository).dataSource
            val result = NetErrors.safeCall(
                source.dispatcher,
                DiscoverCategoryLoadJob(
                    holder = source,
                    key = key,
                    timeoutMillis = timeoutMillis,
                    kind = 1,
                ),
            ) as Result
            // Any Result subtype other than these three throws NoWhenBranchMatchedException.
            when (result) {
                is Success -> {
                    val content = CoroutineLauncher.runOn(
                        source.dispatcher,
                        ContentLoader(null, source, key, 0),
                    ) as Result
                    return UiUtils.mapSuccess(content, ResponseMapper(2, null, 23))
                }
                is Loading -> return result
                is Failure -> return UiUtils.toFailure(result.error)
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            // Every kind other than 0 lands here, so holder must then be a PayloadHolder, which is
            // what the nested call passes in.
            return (holder as PayloadHolder).api.load(key, timeoutMillis)
        }
    }
}
