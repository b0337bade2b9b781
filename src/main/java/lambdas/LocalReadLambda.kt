package lambdas

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import profiles.ProfileRepositoryImpl

/**
 * Held nowhere in the first commit; written from its caller (ProfileRepository.getSelectedProfile
 * runs it on the local data source's dispatcher): [kind] picks the read. Kind 24 reads the selected
 * profile's id (null when none is stored). Any other kind is held nowhere.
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
