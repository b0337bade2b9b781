/*
 * Sits between an upstream flow and downstream and reshapes each emitted value for a list of comic
 * ids. The secondary constructor selects variant 1, which filters a Result's success value by
 * comicIds. Other variants turn a list of DownloadState into one state per requested id, matched
 * by comparing shouldClip() with that id.
 */
package app.comic

import content.ContentIdFilter
import download.DownloadState
import download.state.Downloaded
import download.Interactive
import kotlinx.coroutines.flow.FlowCollector
import app.privovan.result.Result
import resultutil.mapSuccess
import java.util.ArrayList

class ZenmeLinCollector(
    val comicIds: ArrayList<String>,
    val downstream: FlowCollector<Any?>,
    val variant: Int,
) : FlowCollector<Any?> {

    constructor(downstream: FlowCollector<Any?>, comicIds: ArrayList<String>) : this(comicIds, downstream, 1)

    override suspend fun emit(value: Any?) {
        when (variant) {
            1 -> {
                val result = value as Result
                downstream.emit(result.mapSuccess(ContentIdFilter(comicIds, null, 17)))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val allReferences = value as List<DownloadState>

                // Per requested id, a downloaded state wins over any other match.
                val prioritizedList = comicIds.map { id ->
                    val matching = allReferences.filter { it.shouldClip() == id }

                    when {
                        // The output keeps the order and length of comicIds, duplicates included.
                        // For example, ids [a, b], where a matches one Downloaded and one other
                        // state, give [that Downloaded, Interactive].
                        matching.isEmpty() -> Interactive
                        matching.size == 1 -> matching.first()
                        else -> matching.filterIsInstance<Downloaded>().firstOrNull()
                            ?: matching.firstOrNull { it !is Downloaded }
                            ?: Interactive
                    }
                }
                downstream.emit(prioritizedList)
            }
        }
    }
}
