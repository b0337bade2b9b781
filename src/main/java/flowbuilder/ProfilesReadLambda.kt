package flowbuilder

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import profiles.ProfileRepositoryImpl

/**
 * Held nowhere in the first commit; written from its caller (ProfileRepository.getSelectedProfile
 * runs it on the local data source's dispatcher): [kind] picks the read. Kind 3 reads the stored
 * profiles. Any other kind is held nowhere.
 */
class ProfilesReadLambda(
    private val local: ProfileRepositoryImpl,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        3 -> local.findAllProfiles()
        else -> throw AssertionError(kind)
    }
}
