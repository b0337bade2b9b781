/*
 * Forwards each upstream value to a downstream collector after reshaping it according to mode.
 * Mode 0 turns a row list into whether the key is present. Mode 1 narrows a Success to the item
 * with the key, and any other mode maps the result with a comic marker.
 */
package app.lookup

import app.analytics.CollectionViewItem
import app.favourites.FavouriteRow
import app.privovan.result.Empty
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.ui.common.mapResult
import app.ui.common.toErrorResult
import app.collection3.FavouriteComicMarker
import kotlinx.coroutines.flow.FlowCollector

class KeyFilterFlow(
    val downstream: FlowCollector<Any?>,
    val key: String,
    val mode: Int
) : FlowCollector<Any?> {

    /**
     * This constructor always selects mode 0.
     */
    constructor(
        downstream: FlowCollector<Any?>,
        apiClientContext: ApiClientContext,
        key: String
    ) : this(downstream, key, 0)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val list = value as List<FavouriteRow>
                val match = list.firstOrNull { it.id == key }

                downstream.emit(match != null)
            }

            1 -> {
                val result = value as Result
                when (result) {
                    is Success -> {
                        val item = (result.items as Iterable<CollectionViewItem>)
                            .firstOrNull { it.id == key }

                        if (item != null) {
                            downstream.emit(Success(item))
                        } else {
                            // A Success without a matching item is sent on as the error result
                            // built from Empty, not as a Success.
                            val error = toErrorResult(Empty)
                            downstream.emit(error)
                        }
                    }

                    is Failure -> {
                        downstream.emit(result)
                    }

                    else -> {
                        val loading = Loading()
                        downstream.emit(loading)
                    }
                }
            }

            else -> {
                // Mode 2 passes 0 as the third marker argument, and every other mode reaching this
                // branch passes 1.
                val comicMarker = FavouriteComicMarker(key, null, if (mode == 2) 0 else 1)

                val mapped = mapResult(value as Result, comicMarker)

                downstream.emit(mapped)
            }
        }
    }
}
