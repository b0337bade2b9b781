/*
 * Fetches one post by slug through the DiscoverApi in repository.mSecond, passing params unchanged
 * to either lookup. Any exception other than cancellation, including a failed cast, is logged and
 * returned as the result of mapExceptionToError instead of being thrown.
 */
package app.discover.mapper

import app.codec.PayloadHolder
import app.discover.DiscoverApi
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger

// kind 0 looks the post up by id, any other value by code
internal class ContentWithParamsLoader(
    private val kind: Int,
    private val repository: PayloadHolder,
    private val slug: String,
    private val params: Map<String, String>,
) {
    suspend fun load() = try {
        val api = repository.mSecond as DiscoverApi
        (if (kind == 0) api.getPostById(slug, params) else api.getPostByCode(slug, params)).mapResponseBody()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Logger.e("Network request failed to parse, $e")
        e.mapExceptionToError()
    }
}
