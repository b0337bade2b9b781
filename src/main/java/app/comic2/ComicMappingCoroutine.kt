package app.comic2

import comic.ComicDataResponseMapper
import comic.ComicItem
import comic.ComicProgress
import nl.garnolin.donaldduck.data.comic.ComicListResponse
import nl.garnolin.donaldduck.data.comic.ComicProgressResponse
import nl.garnolin.donaldduck.data.comic.ComicResponse
import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import util.ResultUtilsHolder

/**
 * Maps a parsed response by mode: 0 to a comic, 1 to a list with ordering options, and any other
 * value to progress. Mode 0 (the comic mapper's) waits in ComicRepositoryWaiting.kt; until it comes
 * back it maps as any other value.
 */
class ComicMappingCoroutine(private val mode: Int, private val repository: ComicRepository) : suspend (Any?) -> Any? {
    override suspend operator fun invoke(value: Any?): Any? {
        return when (mode) {
            1 -> {
                val comicResponse = value as ComicListResponse
                // Every item is created with its last flag set to false, and ordering options keep
                // their code and label.
                ComicDataResponseMapper(
                    comicResponse.items.map { itemResponse ->
                        ComicItem(
                            itemResponse.id,
                            itemResponse.title,
                            itemResponse.imageUrl,
                            itemResponse.publishDate,
                            itemResponse.visibleAfter,
                            false
                        )
                    },
                    comicResponse.options.ordering.map { o -> FilteringOption(o.code, o.label) }
                )
            }
            2 -> {
                val response = value as ComicProgressResponse
                // Progress is scaled by 100 before rounding, so 0.5 becomes 50.
                ComicProgress(
                    ResultUtilsHolder.round(response.progress * 100),
                    response.lastReadPageId
                )
            }
            else -> {
                val response = value as ComicProgressResponse
                ComicProgress(
                    ResultUtilsHolder.round(response.progress * 100),
                    response.lastReadPageId
                )
            }
        }
    }
}
