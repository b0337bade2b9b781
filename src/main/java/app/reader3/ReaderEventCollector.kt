/*
 * Reacts to values from three reader flows, chosen by kind. Kind 0 takes the combined load result
 * from ReaderModeLoader and copies it into the reader state. Kind 1 moves the interactive history
 * to the node it was sent to, and any other kind trims the decision path after swipes. Kinds 1 and
 * 2 reset their gate first, so each value is handled once. Every value arrives as Any? and is cast
 * to the type its kind expects.
 */
package app.reader3

import debug.DebugInfo
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import interaction.ReaderInteractionsMetadata
import nl.garnolin.donaldduck.domain.result.ResultOf
import target.ClickAreaType
import target.LiveLink

internal class ReaderEventCollector(
    private val kind: Int,
    private val viewModel: ReaderViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val res = value as ResultOf<*>
                when (res) {
                    is ResultOf.Success -> {
                        // The loader wraps a Pair only when the interactions result was a Success,
                        // so first is cast directly. The recommendation half may still be Loading
                        // or Failure, which gives null debug info.
                        val md = res.value as Pair<*, *>
                        val metadata = (md.first as ResultOf.Success<ReaderInteractionsMetadata>).value
                        val debug = (md.second as? ResultOf.Success<DebugInfo>)?.value
                        val readerStateLocal = viewModel.readerState
                        val lastPageId = metadata.lastPageId
                        readerStateLocal.lastPageId = lastPageId
                        // The last page id goes both to the plain field and to the observable
                        // pageIds.
                        readerStateLocal.pageIds.value = lastPageId
                        viewModel.readerState.quizzes = metadata.quizzes
                        viewModel.readerState.debugInfo = debug
                        val state = viewModel.readerState
                        val readerInfo = metadata.readerInfo
                        val readerInfoResult = ResultOf.Success(readerInfo)
                        val isUpdatePage = metadata.updatePage
                        state.readerInfoResult.value = readerInfoResult
                        state.readerInfo = readerInfo
                        state.isUpdatePage = isUpdatePage
                    }
                    is ResultOf.Failure -> {
                        // A failed load is reported through the messages LiveData; Loading values
                        // are ignored.
                        viewModel.messages.postValue(res.error)
                    }
                    else -> Unit
                }
            }
            1 -> {
                val md = value as Pair<String?, ClickAreaType>?
                Logger.info("Processing navigateToNode ($md)")
                // Clearing the gate uses up the request; a null pair or a null node id ends the
                // handling here.
                viewModel.readerState.navigationGate.value = null
                md?.first?.let { newNodeId ->
                    val type = md.second
                    val cur = viewModel.readerController.historyProvider.get()
                    cur.isLiveLink = type is LiveLink
                    cur.currentNodeId = newNodeId
                    val allowedPaths = cur.path
                    // The node is added to the path only when a path already exists; with no path,
                    // only the current node changes.
                    allowedPaths?.let { ach ->
                        cur.updatePath(ach + newNodeId)
                    }
                }
            }
            else -> {
                val swipes = value as List<*>
                if (swipes.isNotEmpty()) {
                    viewModel.readerState.swipeGate.value = emptyList<Any?>()
                    val controller = viewModel.readerController
                    val history = controller.historyProvider.get()
                    // Without a graph or a path the swipes are dropped, because the gate was
                    // already cleared.
                    val graph = history.graph ?: return
                    var cur = history.path ?: return
                    Logger.debug("Handle swipes $swipes")
                    val structure = graph.interactions
                    val path = cur.map { pId ->
                        val struc = structure.firstOrNull { it.id == pId }
                        Pair(struc?.pages, pId)
                    }
                    // Cut the decision path at the node that the swiped pages reach.
                    var remainder = swipes.size
                    val sizes = path.size
                    for (ix in 0 until sizes) {
                        val branch = path[ix].first
                        // Nodes missing from the graph count as zero pages. Example: with 2, 3 and
                        // 4 pages per node and 4 swipes, remainder goes to 2 and then to -1 at
                        // index 1, so the path keeps its first two nodes. More swipes than pages
                        // leave the path whole.
                        remainder -= branch?.size ?: 0
                        if (remainder <= 0) {
                            cur = cur.subList(0, Math.min(ix, cur.size) + 1)
                            break
                        }
                    }
                    // The history is updated only when the path has changed.
                    if (cur != history.path) {
                        Logger.debug("Processing new decision tree $cur")
                        history.updatePath(cur)
                    }
                }
            }
        }
    }
}
