/*
 * Turns each pair of an unlockable-content result and a (target page id, node path) pair into a
 * state update on the session. Loading and failure pass straight through. A success rebuilds the
 * comic or edition with panels merged for the current path. lastTitle is a shared reference that
 * persists across emissions, so a title change is detected against the previous emit. A success
 * whose path pair or path is null sends nothing.
 */
package app.interactive

import kotlinx.coroutines.flow.FlowCollector
import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import app.comic.model.ComicInfo
import app.comic.model.EditionInfo
import app.comic.model.TrackEntry
import app.dispatch4.PanelMerger
import app.dispatch4.UnlockableMetadata
import interaction.Interaction
import interaction.ReaderInteractionsMetadata
import kotlin.jvm.internal.Ref
import ui.common.UiUtils.Companion.toErrorResult

class InteractionFlowCollector(
        val lastTitle: Ref.ObjectRef<String?>,
        val session: InteractiveComicSession,
        val tree: TrackEntry,
        val interactions: Interaction,
        val startNodeId: String?,
        val ids: List<String>,
) : FlowCollector<Pair<Result<List<UnlockableMetadata>>, Pair<String?, List<String>?>?>> {

    override suspend fun emit(value: Pair<Result<List<UnlockableMetadata>>, Pair<String?, List<String>?>?>) {
        val (unlockables, tree) = value
        when (unlockables) {
            is Success -> {
                // Only unlocked items take part in panel merging.
                val unlocked = unlockables.value.filterTo(ArrayList()) { it.isUnlocked }
                val toTitle = tree?.first
                if (tree != null) {
                    val path = tree.second
                    if (path != null) {
                        // This is true only when a non-null target differs from the last one seen.
                        // A null target is still stored, so returning to the same title afterwards
                        // counts as a change again.
                        val isTitleUpdate = lastTitle.element != toTitle && toTitle != null
                        lastTitle.element = toTitle
                        // The cast fails with ClassCastException if the provider yields anything
                        // but a PanelMerger.
                        val panelMerger = session.buildInteractiveComic.get() as PanelMerger
                        val interaction = this@InteractionFlowCollector.interactions.interactions
                        val interactiveAreas = this@InteractionFlowCollector.interactions.clickAreas
                        val finalTree = when (this@InteractionFlowCollector.tree) {
                            is ComicInfo -> {
                                val comic = this@InteractionFlowCollector.tree
                                val panels = panelMerger.mergePanels(
                                        path, comic.pages, interaction, interactiveAreas, unlocked
                                )
                                // An empty merge result keeps the original pages rather than
                                // showing none.
                                comic.copy(pages = panels.ifEmpty { comic.pages })
                            }
                            is EditionInfo -> {
                                val edition = this@InteractionFlowCollector.tree

                                // The cover is merged as a one-page list; if nothing comes back,
                                // the original cover stays.
                                val cover = panelMerger.mergePanels(
                                        path, listOf(edition.cover), interaction, interactiveAreas, unlocked
                                ).firstOrNull() ?: edition.cover

                                val comicEntries = edition.comics.map { comic ->
                                    val panels = panelMerger.mergePanels(
                                            path, comic.pages, interaction, interactiveAreas, unlocked
                                    )
                                    comic.copy(pages = panels.ifEmpty { comic.pages })
                                }

                                edition.copy(cover = cover, comics = comicEntries)
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val metadata = ReaderInteractionsMetadata(
                                tree = finalTree,
                                isPanning = false,
                                startPageId = toTitle ?: startNodeId,
                                keys = this@InteractionFlowCollector.ids,
                                shouldScrollToTop = isTitleUpdate
                        )
                        session.state.send(Success(metadata))
                    }
                }
                return
            }
            is Failure -> {
                // Errors are converted to the screen's error form before being sent.
                session.state.send(unlockables.errorType.toErrorResult())
                return
            }
            else -> {
                // Any other result is forwarded as Loading.
                session.state.send(Loading())
            }
        }
    }
}
