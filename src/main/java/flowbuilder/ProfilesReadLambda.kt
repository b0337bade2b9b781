package flowbuilder

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import profiles.ProfileRepositoryImpl

/**
 * A read of the profiles, which [kind] picks (ProfileRepository.getSelectedProfile runs it on the
 * local data source's dispatcher). Kind 3 reads the stored profiles; any other kind throws
 * AssertionError.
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
