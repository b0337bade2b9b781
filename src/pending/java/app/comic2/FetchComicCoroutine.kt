package app.comic2

import app.comic.ComicApi
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import network.NetworkHolder
import responses.ResponseParser

class FetchComicCoroutine(private val forceRefresh: Boolean,  private val holder: NetworkHolder, private val key: String, private val page: Int, private val pageSize: Int,  private val sortOrder: String) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        return try {
            val api = holder.service as ComicApi
            // forceRefresh only switches the endpoint. The key, paging and sort arguments are
            // passed unchanged.
            val result = if (forceRefresh) {
                api.refreshComicList(key, page, pageSize, sortOrder)
            } else {
                api.fetchComicList(key, page, pageSize, sortOrder)
            }
            ResponseParser.parse(result)
        } catch (e: Exception) {
            Logger2.instance.log("Network request failed to parse, $e")
            ResponseParser.toFailure(e)
        }
    }

}
