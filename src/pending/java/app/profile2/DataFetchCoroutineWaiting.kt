// DataFetchCoroutine (app/profile2/DataFetchCoroutine.kt): its kinds 1 to 3, moved aside unchanged so
// that kind 0 (the profiles loaded once into the memory cache) comes in. Kind 1 (a content's reading
// progress synced for the current profile) and kind 2 (its fetch) read `ReadingProgressDatasource.profileRepository`
// and `dispatcher`, `app.network.ServiceHolder` and `readingprogress.api.ReadingProgressApi`, which the
// build lacks (its ReadingProgressSyncJob is a block of another shape); kind 3 (a discover category's
// posts, polls, questions or quizzes) `app.discover.data.DiscoverRepository`, `app.util3.TagStrings`,
// `NetErrors.toResult`/`toFailure` and `DiscoverApi.getAllPosts`, held nowhere. Until each comes back,
// its kind answers as an unknown kind does. Their imports (unchanged):
import app.discover.DiscoverApi
import app.discover.data.DiscoverRepository
import app.feed.model.Poll
import app.feed.model.Post
import app.feed.model.Question
import app.feed.model.Quiz
import app.network.ServiceHolder
import app.readingprogress.ReadingProgressDatasource
import app.readingprogress.ReadingProgressSyncJob
import app.readingprogress.api.ReadingProgressApi
import app.util3.NetErrors
import app.util3.TagStrings
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType

// DataFetchCoroutine, the constructors of kinds 1 to 3:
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

// DataFetchCoroutine.invoke, kinds 1 to 3 (kind 3 the when's else):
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
