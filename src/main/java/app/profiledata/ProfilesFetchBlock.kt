package app.profiledata

import app.dispatch6.MultiTypeHandler
import app.dispatch6.ProfileApi
import app.privovan.result.Result
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * Used by app.profile2.DataFetchCoroutine kind 0, which runs it on the remote data source's
 * dispatcher with [kind] 0: the backend's profile list from the profile API that [dataSource]
 * holds, as a result; a failed call is logged and answered as a failure, as the app's other fetch
 * blocks do.
 */
class ProfilesFetchBlock(
    private val dataSource: MultiTypeHandler,
    private val kind: Int,
) : suspend (CoroutineScope) -> Result<*> {
    override suspend fun invoke(scope: CoroutineScope): Result<*> = try {
        (dataSource.primary as ProfileApi).getProfiles().mapResponseBody()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Logger.error("Network request failed to parse, $e")
        e.mapExceptionToError()
    }
}
