/*
 * Runs a profile update on the data source's dispatcher as a guarded network call. When it
 * succeeds, the cached profiles are dropped and reloaded through DataFetchCoroutine before the
 * update's result is returned. Any other result is returned at once, and the cache is left as it
 * was.
 */
package app.profile2

import app.privovan.result.Success
import app.dispatch6.ProfileUpdate
import app.coroutines2.SafeNetworkCallContinuation
import app.util3.NetErrors
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.domain.profile.overview.Profile

class ProfileLoadCoroutine(
    val repository: ProfileRepository,
    val profile: Profile,
    val kind: Int
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val dataSource = repository.dataSource
        val result = NetErrors.withSuspendBlock(
            dataSource.dispatcher,
            SafeNetworkCallContinuation(1) { ProfileUpdate(kind, dataSource, profile).execute() }
        )
        if (result !is Success<*>) {
            return result
        }
        // The cached profiles are stale now: drop them and load them again.
        repository.memoryCache.remove("PROFILES_CACHE_KEY")
        // withContext waits for the reload to finish, so the caller only gets the result
        // afterwards; the reload's own result is ignored.
        withContext(repository.contextHolder, DataFetchCoroutine(repository))
        return result
    }
}
