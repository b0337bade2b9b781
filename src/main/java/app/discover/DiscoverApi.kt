/*
 * Declares the Retrofit suspend endpoints for discover content. They cover static and dynamic
 * homepage layouts per configuration, tag-filtered paged lists, single posts, quiz and poll
 * details, and casting a poll vote. Each call returns a Retrofit Response, so a non-2xx status
 * arrives as a value to check, while network failures still throw; HomepageRepository.vote handles
 * both.
 */
package app.discover

import retrofit2.Response
import nl.garnolin.donaldduck.data.discover.remote.model.HomepageResponse
import nl.garnolin.donaldduck.data.discover.remote.model.MessageImageResponse
import nl.garnolin.donaldduck.data.discover.remote.model.PollResultResponse
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface DiscoverApi {

    /**
     * The static and dynamic layouts share one configuration key; HomepageRepository merges the
     * two responses row by row.
     */
    @GET("/api/v4/discover/static/{configuration}")
    suspend fun getStaticHomepage(
        @Path("configuration") configuration: String,
    ): Response<HomepageResponse>

    @GET("/api/v4/discover/dynamic/{configuration}")
    suspend fun getDynamicHomepage(
        @Path("configuration") configuration: String,
    ): Response<HomepageResponse>

    /**
     * Same tags/index/size query as getPolls, but served from the v4 path.
     */
    @GET("/api/v4/discover/poll")
    suspend fun getPollList(
        @Query("tags") tags: String,
        @Query("index") index: Int,
        @Query("size") size: Int,
    ): Response<HomepageResponse>

    @GET("/api/v3/discover/post")
    suspend fun getPosts(
        @Query("tags") tags: String,
        @Query("index") index: Int,
        @Query("size") size: Int,
    ): Response<HomepageResponse>

    /**
     * Each entry of extras becomes one extra query parameter; an empty map adds none.
     */
    @GET("/api/v3/discover/post/by-code/{postId}")
    suspend fun getPostByCode(
        @Path("postId") postId: String,
        @QueryMap() extras: Map<String, String>,
    ): Response<MessageImageResponse>

    @GET("/api/v3/discover/post/by-tag/{tagName}")
    suspend fun getPostByTag(
        @Path("tagName") name: String,
    ): Response<MessageImageResponse>

    @GET("/api/v3/discover/post/{postId}")
    suspend fun getPostById(
        @Path("postId") postId: String,
        @QueryMap() extras: Map<String, String>,
    ): Response<MessageImageResponse>

    @GET("/api/v3/discover/question")
    suspend fun getQuestions(
        @Query("tags") tags: String,
        @Query("index") index: Int,
        @Query("size") size: Int,
    ): Response<HomepageResponse>

    @GET("/api/v3/discover/quiz")
    suspend fun getQuizzes(
        @Query("tags") tags: String,
        @Query("index") index: Int,
        @Query("size") size: Int,
    ): Response<HomepageResponse>

    /**
     * The quizId path segment is filled from the parameter named pollId, and the body is left
     * untyped as Any.
     */
    @GET("/api/v3/discover/quiz/{quizId}")
    suspend fun getQuiz(
        @Path("quizId") pollId: String,
    ): Response<Any>

    @GET("/api/v1/poll/{pollId}")
    suspend fun getPollResult(
        @Path("pollId") pollId: String,
    ): Response<PollResultResponse>

    /**
     * Response<Void> reads no body, so only the status code tells success.
     */
    @PUT("/api/v1/poll/{pollId}/choice/{choiceId}")
    suspend fun submitPollChoice(
        @Path("pollId") pollId: String,
        @Path("choiceId") answerId: Long,
    ): Response<Void>

    @GET("/api/v3/discover/poll")
    suspend fun getPolls(
        @Query("tags") tags: String,
        @Query("index") index: Int,
        @Query("size") size: Int,
    ): Response<HomepageResponse>
}
