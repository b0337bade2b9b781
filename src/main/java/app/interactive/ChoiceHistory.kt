/*
 * Records the path of node ids taken through an interaction graph and publishes it on pathState,
 * paired with a page to open when a jump was requested. Callers set graph, and for a jump also
 * selectedKey and includeSelf, before calling updatePath. updatePath resolves the page, then
 * clears both request fields.
 */
package app.interactive

import interaction.Interaction
import kotlinx.coroutines.flow.MutableStateFlow
import ui.text.ClosableScope

class ChoiceHistory(sessionScope: ClosableScope) {

    var path: List<String>? = null
    var selectedKey: String? = null
    var includeSelf: Boolean? = null
    var graph: Interaction? = null

    /** The node reached last, and whether a live link (not a choice) reached it. */
    var currentNodeId: String? = null
    var isLiveLink: Boolean = false

    val pathState: MutableStateFlow<Pair<String?, List<String?>>?> =
        MutableStateFlow(null)

    fun updatePath(path: List<String>?) {
        var newPath = path
        // A path that starts and ends at the same node collapses to that single node.
        if (newPath?.size ?: 0 > 1 && newPath?.firstOrNull() == newPath?.lastOrNull()) {
            newPath?.firstOrNull()?.let { newPath = listOf(it) }
        }
        this.path = newPath
        val interactions = graph?.interactions
        // This is -1 when selectedKey is null or not on the path, so only the path is published.
        val lastIndex = newPath?.lastIndexOf(selectedKey) ?: 0
        if (lastIndex != -1 && interactions != null) {
            // Pages of each node are flattened in path order, and ids with no matching interaction
            // are dropped. For example, take path [A, B, C] with selectedKey B, where A has 2
            // pages and B has 3. true picks B's last page (index 4); false skips A's 2 pages and
            // picks B's first (index 2).
            val previousPaths = when (includeSelf) {
                true -> {
                    newPath?.subList(0, lastIndex + 1)
                        ?.mapNotNull { id -> interactions.firstOrNull { graph -> graph.id == id } }
                        ?.map { graph -> graph.pages }
                        ?.flatten()
                        .orEmpty()
                        .lastOrNull()
                }

                false -> {
                    val skipSize =
                        newPath?.subList(0, lastIndex)?.mapNotNull { id -> interactions.firstOrNull { graph -> graph.id == id } }
                            ?.map { graph -> graph.pages }?.flatten().orEmpty().size
                    newPath?.subList(0, lastIndex + 1)
                        ?.mapNotNull { id -> interactions.firstOrNull { graph -> graph.id == id } }
                        ?.map { graph -> graph.pages }?.flatten()?.getOrNull(skipSize)
                }

                null -> null
            }
            selectedKey = null
            includeSelf = null
            pathState.value = newPath?.let { Pair(previousPaths, it) }
        } else {
            pathState.value = newPath?.let { Pair(null, it) }
        }
    }
}
