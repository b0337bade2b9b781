package app.comic2

import app.comic.ComicApi
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import network.NetworkHolder
import responses.ResponseParser

class ParsingRequestCoroutine(private val mode: Int, private val holder: NetworkHolder, private val key: String) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        return try {
            val api = holder.service as ComicApi
            // Mode 0 fetches the comic, and any other value fetches its progress.
            val response = when (mode) {
                0 -> api.fetchComic(key)
                else -> api.fetchComicProgress(key)
            }
            ResponseParser.parse(response)
        } catch (e: Exception) {
            Logger2.instance.log("Network request failed to parse, $e")
            ResponseParser.toFailure(e)
        }
    }
}
