package tagdata

import app.privovan.result.Result
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The tags API's calls on [dispatcher] (used by DeveloperLambda case 81): an answer as the API's
 * other remote sources map it.
 */
class TagRemoteDataSource(val tagApi: TagApi, val dispatcher: CoroutineDispatcher) {
    suspend fun getTags(): Result<Any?> = withContext(dispatcher) {
        try {
            tagApi.getTags().mapResponseBody()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.mapExceptionToError()
        }
    }
}
