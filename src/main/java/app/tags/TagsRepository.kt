package app.tags

import account.VideoOwnerState
import app.cache2.ExpiringCache
import app.privovan.result.Failure
import app.privovan.result.GenericError
import app.privovan.result.Result
import app.privovan.result.Success
import app.profile2.ProfileRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import nl.garnolin.donaldduck.domain.tags.dtos.Tag
import tagdata.SubscriptionLocalDataSource
import tagdata.TagRemoteDataSource

/**
 * The tags (characters, themes, series, games) of the selected profile (used by
 * DeveloperLambda case 81, the comic overview, the comic filter, the puzzles' game loader, home's
 * personal content): the tags stored for the profile, else those of the tags API, which are
 * then stored. Owners that share its flows through [videoOwnerState] drop their key when they
 * close. DeveloperLambda case 81 passes the expiring cache and the default dispatcher too; nothing
 * here uses them. [ioDispatcher] is PuzzleGameLoader's.
 */
class TagsRepository(
    val remoteDataSource: TagRemoteDataSource,
    val localDataSource: SubscriptionLocalDataSource,
    val profileRepository: ProfileRepository,
    expiringCache: ExpiringCache,
    val videoOwnerState: VideoOwnerState,
    val ioDispatcher: CoroutineDispatcher,
    defaultDispatcher: CoroutineDispatcher,
) {
    /** All tags; a failure without a selected profile or when the API fails with none stored. */
    suspend fun getTags(): Result<*> {
        val profileId = profileRepository.getSelectedProfile()?.id ?: return Failure(GenericError(null))
        localDataSource.getTags(profileId).takeIf { it.isNotEmpty() }?.let { return Success(it) }
        val remote = remoteDataSource.getTags()
        if (remote is Success<*>) {
            localDataSource.saveTags(profileId, remote.data as List<Tag>)
        }
        return remote
    }

    /** The tag with [id]; a failure when the tags fail or none has that id. */
    suspend fun getTag(id: Int): Result<*> = when (val tags = getTags()) {
        is Success<*> -> (tags.data as List<Tag>).firstOrNull { it.id == id }?.let { Success(it) } ?: Failure(GenericError(null))
        else -> tags
    }

    /**
     * Follows or unfollows the tag [id] for the selected profile (TagFollowTask, the comic
     * overview's follow button): the tags API has no follow path known here, so it is the stored
     * tag's flag (the tag DAO's setFollowing), which getTags then gives.
     */
    suspend fun setFollowing(id: Int, following: Boolean): Result<*> {
        val profileId = profileRepository.getSelectedProfile()?.id ?: return Failure(GenericError(null))
        localDataSource.setFollowing(profileId, id, following)
        return Success(following)
    }

    /**
     * The flow shared under [key] (videoOwnerState: the first caller loads, later ones share it
     * until the key is dropped), holding what [load] gives (ZenmeLinCollector's filter tags).
     */
    fun observeProfile(key: String, load: suspend () -> Result<*>): Flow<Any?> =
        videoOwnerState.observe(key) { emit(load()) }

    /**
     * The tags of one library filter, [filterId] "characters", "themes" or "series" (the tag groups
     * 1, 3 and 4; 2 is the games'), in the order of their sort key; a failure as getTags gives it.
     * ZenmeLinCollector loads its filter with it.
     */
    suspend fun evictProfile(filterId: String): Result<*> {
        val group = FILTER_GROUPS[filterId]
        return when (val tags = getTags()) {
            is Success<*> -> Success((tags.data as List<Tag>).filter { it.group == group }.sortedBy { it.sortKey ?: it.name })
            else -> tags
        }
    }

    /** Drops the flows shared under [key] (DefaultPuzzleRepository's name for it). */
    fun release(key: String) = videoOwnerState.release(key)

    /** ComicOverviewViewModel's name for [release]. */
    fun cleanup(key: String) = release(key)

    companion object {
        private val FILTER_GROUPS = mapOf("characters" to 1, "themes" to 3, "series" to 4)
    }
}
