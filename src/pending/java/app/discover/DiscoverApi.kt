package app.discover

import mj0.r0_2
import nl.garnolin.donaldduck.data.discover.remote.model.HomepageResponse
import nl.garnolin.donaldduck.data.discover.remote.model.MessageImageResponse
import nl.garnolin.donaldduck.data.discover.remote.model.PollResultResponse
import pj0.f_2
import pj0.p_2
import pj0.s_2
import pj0.t_2
import pj0.u_2

/**
 * Path placeholders in braces are filled from the parameter carrying the matching name. The tags,
 * index and size values page through results.
 */
interface DiscoverApi {

    @f_2("/api/v4/discover/static/{configuration}")
    suspend fun getStaticHomepage(
        @s_2("configuration") configuration: String,
    ): r0_2<HomepageResponse>

    @f_2("/api/v4/discover/dynamic/{configuration}")
    suspend fun getDynamicHomepage(
        @s_2("configuration") configuration: String,
    ): r0_2<HomepageResponse>

    /**
     * Same resource name as getPolls, but served from the v4 path instead of v3.
     */
    @f_2("/api/v4/discover/poll")
    suspend fun getPollList(
        @t_2("tags") tags: String,
        @t_2("index") index: Int,
        @t_2("size") size: Int,
    ): r0_2<HomepageResponse>

    @f_2("/api/v3/discover/post")
    suspend fun getPosts(
        @t_2("tags") tags: String,
        @t_2("index") index: Int,
        @t_2("size") size: Int,
    ): r0_2<HomepageResponse>

    @f_2("/api/v3/discover/post/by-code/{postId}")
    suspend fun getPostByCode(
        @s_2("postId") postId: String,
        @u_2() extras: Map<String, String>,
    ): r0_2<MessageImageResponse>

    @f_2("/api/v3/discover/post/by-tag/{tagName}")
    suspend fun getPostByTag(
        @s_2("tagName") name: String,
    ): r0_2<MessageImageResponse>

    @f_2("/api/v3/discover/post/{postId}")
    suspend fun getPostById(
        @s_2("postId") postId: String,
        @u_2() extras: Map<String, String>,
    ): r0_2<MessageImageResponse>

    @f_2("/api/v3/discover/question")
    suspend fun getQuestions(
        @t_2("tags") tags: String,
        @t_2("index") index: Int,
        @t_2("size") size: Int,
    ): r0_2<HomepageResponse>

    @f_2("/api/v3/discover/quiz")
    suspend fun getQuizzes(
        @t_2("tags") tags: String,
        @t_2("index") index: Int,
        @t_2("size") size: Int,
    ): r0_2<HomepageResponse>

    /**
     * The quizId placeholder is bound to the parameter named pollId. The body is left untyped.
     */
    @f_2("/api/v3/discover/quiz/{quizId}")
    suspend fun getQuiz(
        @s_2("quizId") pollId: String,
    ): r0_2<Any>

    @f_2("/api/v1/poll/{pollId}")
    suspend fun getPollResult(
        @s_2("pollId") pollId: String,
    ): r0_2<PollResultResponse>

    /**
     * The choiceId placeholder is filled from answerId.
     */
    @p_2("/api/v1/poll/{pollId}/choice/{choiceId}")
    suspend fun submitPollChoice(
        @s_2("pollId") pollId: String,
        @s_2("choiceId") answerId: Long,
    ): r0_2<Void>

    @f_2("/api/v3/discover/poll")
    suspend fun getPolls(
        @t_2("tags") tags: String,
        @t_2("index") index: Int,
        @t_2("size") size: Int,
    ): r0_2<HomepageResponse>
}
