package app.discover

import app.codec.PayloadHolder
import app.feed.model.Poll
import app.feed.model.Post
import app.feed.model.Question
import app.feed.model.Quiz
import app.privovan.result.Result
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger
import nl.garnolin.donaldduck.data.discover.remote.model.HomepageResponse
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType

/**
 * The discover remote source (PayloadHolder kind 15: mSecond the API, mThird its dispatcher): page
 * [index] (30 items) of the list that [category] names, filtered by the category's tags, as
 * HomepageRepository.categoryStream asks it. The post list's fallback to a second endpoint
 * (app.profile2.DataFetchCoroutine kind 3) waits with that class: the API names no such endpoint yet.
 */
@Suppress("UNCHECKED_CAST")
suspend fun PayloadHolder.fetchCategory(category: DiscoverCategoryType, index: Int): Result<HomepageResponse> =
    withContext(mThird as CoroutineDispatcher) {
        val api = mSecond as DiscoverApi
        try {
            val tags = category.tags.joinToString(",")
            when (category) {
                is Post -> api.getPosts(tags, index, 30)
                is Poll -> api.getPolls(tags, index, 30)
                is Question -> api.getQuestions(tags, index, 30)
                is Quiz -> api.getQuizzes(tags, index, 30)
                else -> throw AssertionError(category)
            }.mapResponseBody() as Result<HomepageResponse>
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.e("Network request failed to parse, $e")
            e.mapExceptionToError()
        }
    }
