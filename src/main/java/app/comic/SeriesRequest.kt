package app.comic

import app.favourites.Favourite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used by SeriesPlaybackHandler.createSeriesRequest: a map of
 * [client]'s values, its kind given by [listSize]. Kind 1 tells whether the favourites hold [seriesId].
 */
class SeriesRequest(
    private val client: Flow<Any?>,
    private val apiContext: Any?,
    private val seriesId: Any?,
    private val listSize: Int,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = client.collect { value ->
        when (listSize) {
            1 -> collector.emit((value as List<*>).any { (it as Favourite).id == seriesId })
            else -> throw AssertionError(listSize)
        }
    }
}
