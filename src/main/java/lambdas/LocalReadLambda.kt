package lambdas

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import profiles.ProfileRepositoryImpl

/**
 * A read of the profiles, which [kind] picks (ProfileRepository.getSelectedProfile runs it on the
 * local data source's dispatcher). Kind 24 reads the selected profile's id (null when none is
 * stored); any other kind throws AssertionError.
 */
class LocalReadLambda(
    private val local: ProfileRepositoryImpl,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        24 -> local.selectedProfileId()
        else -> throw AssertionError(kind)
    }
}
