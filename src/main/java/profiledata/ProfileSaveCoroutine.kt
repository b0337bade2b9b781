package profiledata

import app.privovan.result.Failure
import app.privovan.result.OfflineErrorType
import app.privovan.result.ServerErrorType
import app.privovan.result.Success
import app.profile2.ProfileRepository
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import java.io.IOException
import kotlin.coroutines.Continuation

/**
 * Held nowhere in the first commit; written from its caller (ActionInvoker kind 1, the profile edit's
 * save, which hands it the view model's repository): [profile] sent to the backend, created when
 * [mode] is 0, else updated; a Success when the backend took it, else a Failure (offline when it
 * could not be reached).
 */
class ProfileSaveCoroutine(
    private val repository: ProfileRepository,
    private val profile: Profile,
    completion: Continuation<*>?,
    private val mode: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val result = try {
            if (repository.saveProfile(profile, mode == 0)) Success(Unit) else Failure(ServerErrorType(null))
        } catch (e: IOException) {
            Failure(OfflineErrorType(null))
        }
        collector.emit(result)
    }
}
