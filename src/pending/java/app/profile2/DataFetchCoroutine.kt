package app.profile2

import app.privovan.result.Success
import app.coroutines.ResultUtils
import app.discover.DiscoverApi
import app.discover.data.DiscoverRepository
import app.feed.model.Poll
import app.feed.model.Post
import app.feed.model.Question
import app.feed.model.Quiz
import app.network.ServiceHolder
import app.profilecache.ProfilesCacheBlock
import app.profiledata.ProfilesFetchBlock
import app.readingprogress.ReadingProgressDatasource
import app.readingprogress.ReadingProgressSyncJob
import app.readingprogress.api.ReadingProgressApi
import app.util3.NetErrors
import app.util3.TagStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType

/** Holds four coroutine bodies; [kind] picks the one to run. */
class DataFetchCoroutine : suspend (CoroutineScope) -> Any? {
    /**
     * kind picks the branch in invoke. The other fields mean different things depending on which
     * constructor set them.
     */
    val kind: Int
    val target: Any?
    val argument: Any?
    val owner: Any?
    val first: Int
    val second: Int

    constructor(repository: ProfileRepository) {
        kind = 0
        target = null
        argument = null
        owner = repository
        first = 0
        second = 0
    }

    /**
     * Kinds 1 and 2 keep the content id in argument and the suffix in owner.
     */
    constructor(datasource: ReadingProgressDatasource, contentId: String, first: Int, second: Int, suffix: String) {
        kind = 1
        target = datasource
        argument = contentId
        this.first = first
        this.second = second
        owner = suffix
    }

    constructor(holder: ServiceHolder, contentId: String, first: Int, second: Int, suffix: String) {
        kind = 2
        target = holder
        argument = contentId
        this.first = first
        this.second = second
        owner = suffix
    }

    /**
     * The page is kept in first; second is unused for this kind.
     */
    constructor(type: DiscoverCategoryType, repository: DiscoverRepository, page: Int) {
        kind = 3
        target = type
        argument = repository
        owner = null
        first = page
        second = 0
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> {
                // Loads the profiles once; later calls see the cached entry.
                val repository = owner as ProfileRepository
                // The check and the fetch run under the mutex, so concurrent callers fetch once;
                // the later ones find the entry and get Success(Unit).
                repository.mutex.withLock {
                    if (repository.memoryCache.get("PROFILES_CACHE_KEY") != null) {
                        Success(Unit)
                    } else {
                        val dataSource = repository.dataSource
                        val profiles = withContext(dataSource.dispatcher, ProfilesFetchBlock(dataSource, 0))
                        ResultUtils.flatMapSuccess(profiles, ProfilesCacheBlock(repository, 4))
                    }
                }
            }
            1 -> {
                val datasource = target as ReadingProgressDatasource
                val profile = datasource.profileRepository.getCurrentProfile()
                // Without a current profile or its id, nothing is synced, and Unit is still
                // returned.
                if (profile != null) {
                    val id = profile.id
                    if (id != null) {
                        val contentId = argument as String
                        val suffix = owner as String
                        // For example, contentId "c1", first 2, second 5, suffix "s" and id 7 give
                        // "ReadingProgressDatasource_c1_2_2_5_s_7".
                        val cacheKey = "ReadingProgressDatasource_${contentId}_${first}_${first}_${second}_${suffix}_$id"
                        withContext(
                            datasource.dispatcher,
                            ReadingProgressSyncJob(datasource, cacheKey, contentId, first, second, suffix, id)
                        )
                    }
                }
                Unit
            }
            2 -> {
                // Any Exception, including a parse failure, is logged and turned into a failure
                // result instead of propagating.
                try {
                    val api = (target as ServiceHolder).service as ReadingProgressApi
                    val response = api.fetchProgress(argument as String, first, second, owner as String)
                    NetErrors.toResult(response)
                } catch (e: Exception) {
                    qj0.d_2.a.b("Network request failed to parse, $e")
                    NetErrors.toFailure(e)
                }
            }
            else -> {
                val type = target as DiscoverCategoryType
                val page = first
                val api = (argument as DiscoverRepository).api as DiscoverApi
                // Exceptions from every call here, including the fallback request, end up as a
                // logged failure result.
                try {
                    // A null from TagStrings.join becomes an empty tag string rather than failing.
                    val tags = TagStrings.join(type.tags) ?: ""
                    val response = when (type) {
                        is Post -> {
                            val posts = api.getPosts(tags, page, 30)
                            // Fall back to the second endpoint when the first one fails.
                            if (NetErrors.toResult(posts) !is Success<*>) {
                                api.getAllPosts(tags, page, 30)
                            } else {
                                posts
                            }
                        }
                        is Poll -> api.getPolls(tags, page, 30)
                        is Question -> api.getQuestions(tags, page, 30)
                        is Quiz -> api.getQuizzes(tags, page, 30)
                    }
                    NetErrors.toResult(response)
                } catch (e: Exception) {
                    qj0.d_2.a.b("Network request failed to parse, $e")
                    NetErrors.toFailure(e)
                }
            }
        }
    }
}
