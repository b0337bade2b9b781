package app.profilecache

import app.coroutines.getCachedWithTimeout
import app.privovan.result.Result
import app.privovan.result.Success
import app.profile2.ProfileRepository
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.data.profile.remote.ProfilesResponse
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import profiles.ProfileRepositoryImpl

/**
 * Used by app.profile2.DataFetchCoroutine kind 0, with [kind] 4, on the backend's profile list: the
 * stored profiles brought in line with the list (stored fields the list does not carry, such as the
 * club pass, stay), and the list kept in the repository's memory cache under PROFILES_CACHE_KEY, so
 * that the next load finds it.
 */
class ProfilesCacheBlock(
    private val repository: ProfileRepository,
    private val kind: Int,
) : suspend (Any?) -> Result<*> {
    override suspend fun invoke(response: Any?): Result<*> {
        val remote = (response as ProfilesResponse).profiles
        val local = repository.localDatasource as ProfileRepositoryImpl
        val profiles = withContext(local.dispatcher) {
            val stored = local.findAllProfiles().associateBy { it.id }
            remote.map {
                (stored[it.id] ?: Profile(it.id)).copy(name = it.name, dateOfBirth = it.dateOfBirth, avatarId = it.avatar?.id, avatarName = it.avatar?.name, avatarUrl = it.avatar?.imageUrl)
            }.also { local.saveProfiles(it) }
        }
        repository.memoryCache.getCachedWithTimeout("PROFILES_CACHE_KEY", profiles)
        return Success(Unit)
    }
}
