/*
 * Routes one callback value to one of four handlers, chosen by an integer kind fixed at
 * construction, so a single function-reference type can serve several UI callbacks. The superclass
 * keeps the bound receiver. invoke casts both that receiver and the argument to the types each
 * kind expects, so pairing a kind with the wrong receiver or argument fails with a
 * ClassCastException. Each handled branch updates view-model state or starts navigation and
 * returns Unit.
 */
package ui.callback.dispatch

import app.comicdetail.ComicDetailViewModel
import app.tags.follow.ComicOverviewViewModel
import app.puzzle4.ToDifficultyViewAction
import collection.CollectionType
import difficultymodal.DifficultyModal
import collection.CollectionTab
import featuredialog.RemoveDownloadedItemContent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import logging.Logger
import nav.NavigationHelper
import nl.garnolin.donaldduck.domain.collection.CollectionNavArgs
import nl.garnolin.donaldduck.domain.filter.ZenmeLinItem
import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import nl.garnolin.donaldduck.presentation.featuredialog.FeatureDialogContent
import nl.garnolin.donaldduck.presentation.puzzle.shuffle.PuzzleFragment
import zenmelin.ZenmeLinViewModel

@Suppress("UNCHECKED_CAST")
class SwitchedFunctionAdapter : FunctionReferenceImpl, Function1<Any?, Any?> {
    /**
     * Picks the branch in invoke; it is set once in the constructor and never changes, so an
     * instance always runs the same handler.
     */
    val kind: Int

    /**
     * The superclass (FunctionReferenceImpl) takes these values in the order arity, receiver,
     * owner, name, signature, flags.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            5 -> {
                // Any FeatureDialogContent is accepted, but only RemoveDownloadedItemContent has
                // an effect: it points navigateToCollection at the downloads collection on the
                // comic tab, while other contents are only logged.
                val value = value as FeatureDialogContent
                val receiver = this.receiver as ComicDetailViewModel
                if (value is RemoveDownloadedItemContent) {
                    Logger.debug("User clicked on the button on the RemoveDownloadItems popup...")
                    receiver.navigateToCollection.value = CollectionNavArgs(CollectionType.DOWNLOADS, CollectionTab.COMIC)
                } else {
                    Logger.debug("Unsupported dialog type... Ignoring it")
                }
                Unit
            }
            9 -> {
                val value = value as DifficultyModal
                val receiver = this.receiver as PuzzleFragment
                // The title and every option description are resolved against the fragment's
                // context, so requireContext throws if the fragment is detached when this runs.
                val title = value.title.resolve(receiver.requireContext())
                // Each option keeps its name and selected flag; the array and the title together
                // form the navigation action.
                val options = value.options.map {
                    FilteringOption(it.name, it.description.resolve(receiver.requireContext()), it.selected)
                }.toTypedArray()
                NavigationHelper.navigate(
                    receiver,
                    ToDifficultyViewAction(options, title),
                    NavigationHelper.defaultNavOptions,
                )
                Unit
            }
            16 -> {
                val item = value as ZenmeLinItem
                (this.receiver as ZenmeLinViewModel)._filterState.value = item
                Unit
            }
            20 -> {
                // Every option whose id equals the index is expanded and all others
                // collapse. Selecting the same index again keeps it expanded.
                val selectedIndex = (value as Number).toInt()
                val uiState = (this.receiver as ComicOverviewViewModel).uiState
                // update may rerun the lambda if the state changes concurrently, so the mapping
                // must stay free of side effects.
                uiState.update { state ->
                    state.copy(
                        options = state.options.map { option ->
                            option.copy(isExpanded = option.id == selectedIndex)
                        }.toImmutableList()
                    )
                }
                Unit
            }
            // The other kinds wait in SwitchedFunctionAdapterWaiting.kt; until they come back they throw.
            else -> throw IllegalStateException("SwitchedFunctionAdapter kind $kind waits (SwitchedFunctionAdapterWaiting.kt)")
        }
    }
}
