package tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import profiles.ProfileRepositoryImpl

/**
 * Held nowhere in the first commit; written from its caller (ProfileRepository.clearProfiles runs
 * it on the local data source's dispatcher): [kind] picks the block. Kind 1 drops the stored
 * profiles, and the selection too when [flag] is set. Any other kind is held nowhere.
 */
class ClearLambda(
    private val local: ProfileRepositoryImpl,
    private val flag: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        1 -> local.clearProfiles(flag)
        else -> throw AssertionError(kind)
    }
}
