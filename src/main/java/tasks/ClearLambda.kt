package tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import profiles.ProfileRepositoryImpl

/**
 * [kind] picks the block (ProfileRepository.clearProfiles runs it on the local data source's
 * dispatcher). Kind 1 drops the stored profiles, and the selection too when [flag] is set. No other
 * kind is written.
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
