package app.content.repository

import result.ReactionResult

/**
 * Used by PlaybackRequestHandler.loadContent, which fetches
 * a media item's content from the repository's data source (a Success holding a String).
 */
interface ContentRepository {
    val dataSource: ContentDataSource
}

interface ContentDataSource {
    suspend fun fetch(mediaItem: String): ReactionResult<Any>
}
