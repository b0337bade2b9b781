package profiletasks

import app.privovan.result.Failure
import app.privovan.result.OfflineErrorType
import app.privovan.result.ServerErrorType
import app.privovan.result.Success
import app.profile2.ProfileRepository
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException
import kotlin.coroutines.Continuation

/**
 * The profile of [profileId] deleted at the backend; a Success when the backend took it, else a
 * Failure (offline when it could not be reached) (used by ActionInvoker kind 3, the profile edit's
 * delete).
 */
class ProfileDeleteCoroutine(
    private val repository: ProfileRepository,
    private val profileId: String,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val result = try {
            if (repository.deleteProfile(profileId)) Success(Unit) else Failure(ServerErrorType(null))
        } catch (e: IOException) {
            Failure(OfflineErrorType(null))
        }
        collector.emit(result)
    }
}
