package profiledata

import app.privovan.result.Failure
import app.privovan.result.ServerErrorType
import app.privovan.result.Success
import app.profile2.ProfileRepository
import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import kotlin.coroutines.Continuation

/**
 * [profile] sent to the backend, created when [mode] is 0, else updated; a Success when the backend
 * took it, else a Failure (the repository's save answers an unreachable backend as a refusal) (used
 * by ActionInvoker kind 1, the profile edit's save, which hands it the view model's repository).
 */
class ProfileSaveCoroutine(
    private val repository: ProfileRepository,
    private val profile: Profile,
    completion: Continuation<*>?,
    private val mode: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(if (repository.saveProfile(profile, mode == 0)) Success(Unit) else Failure(ServerErrorType(null)))
    }
}
