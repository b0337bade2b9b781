/*
 * Stateless suspend helpers for alpha animations, loading an entry, observing content types,
 * toggling a comic's collection state and running a scroll request. Each works only on its
 * arguments and suspends until its animation, flow or task finishes.
 */
package app.content

import analytics.FlowWrapper
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import app.advent.AdventCalendarAction
import app.advent.AdventCalendarCallback
import app.advent.DiscoverCategoryViewModel
import app.animation.values.ScrollPosition
import app.animation.values.StateUpdateLambda
import app.privovan.result.Result
import app.comic.mapper.ComicItemMapper
import app.comic.model.ComicInfo
import app.comicdetail.ComicDetailCollector
import app.comicdetail.ComicDetailViewModel
import app.compose.content.CoroutineTask
import app.coroutines.UiInputFlag
import app.entry.LazyViewModel
import app.feed.model.DiscoverRow
import app.profile.compose.CollectionActions
import app.profile.compose.ComicCollectionToggle
import app.ui.flowOnDefault
import app.ui.flowOnIo
import app.ui.flowOnMain
import kotlinx.coroutines.delay
import personalized.PersonalizedTiming

internal class HomepageLoadLambda {

    internal suspend fun animateAlpha(
        alpha: Animatable<Float, AnimationVector1D>,
        isPlaying: Boolean,
        spec: AnimationSpec<Float>,
    ) {
        // Playing means fully opaque; otherwise the alpha settles at 0.8 along the given spec.
        val target = if (isPlaying) 1f else 0.8f
        alpha.animateTo(target, spec)
    }

    internal suspend fun loadEntry(
        viewModel: LazyViewModel,
        contentId: String,
        hasEdition: Boolean,
    ): Result<*> {
        // The edition fetch wins whenever hasEdition is true, and the repository's result is
        // returned as is.
        return if (hasEdition) {
            viewModel.editionRepository.get().fetchEdition(contentId)
        } else {
            viewModel.comicRepository.get().loadComic(contentId)
        }
    }

    internal suspend fun observeContentType(
        viewModel: DiscoverCategoryViewModel,
        rows: List<DiscoverRow>,
        useEnhanced: Boolean,
    ) {
        // Rows go through failure handling, then the callback, then the state update, in that
        // order, before AdventCalendarAction collects them.
        viewModel.contentTypeAnalytics
            .observeRows("PostCategoryViewModel_ContentType", rows)
            .flowOnDefault { result ->
                viewModel.handleFailure(result)
            }
            .flowOnIo(AdventCalendarCallback(useEnhanced, viewModel, 1))
            .flowOnMain(StateUpdateLambda(8, viewModel))
            .collect(AdventCalendarAction)
    }

    internal suspend fun animateWhenActive(
        alpha: Animatable<Float, AnimationVector1D>,
        isActive: State<Boolean>,
        skipHiding: Boolean,
    ) {
        // When inactive, nothing is animated and alpha keeps its current value; when active,
        // skipHiding gives 0.85 and otherwise 1.
        if (isActive.value) {
            val target = if (skipHiding) 0.85f else 1f
            alpha.animateTo(target)
        }
    }

    internal suspend fun toggleComicCollection(
        viewModel: ComicDetailViewModel,
        comic: ComicInfo,
        isLoggedIn: Boolean,
    ) {
        val actions = viewModel.favouritesMutationDelegate as CollectionActions
        // The delay runs before the login check, so both branches wait for it.
        delay(PersonalizedTiming.delayMillis)
        // The two branches differ only in the last argument passed to the toggle (1 or 0) and to
        // the collector (1 or 2).
        if (isLoggedIn) {
            FlowWrapper(ComicCollectionToggle(actions, ComicItemMapper.toItem(comic), null, 1))
                .collect(ComicDetailCollector(viewModel, 1))
        } else {
            FlowWrapper(ComicCollectionToggle(actions, ComicItemMapper.toItem(comic), null, 0))
                .collect(ComicDetailCollector(viewModel, 2))
        }
    }

    internal suspend fun runThenInvoke(
        request: ScrollPosition,
        action: () -> Unit,
        isEnabled: Boolean,
    ) {
        // When disabled, neither the request nor the action runs.
        if (!isEnabled) return
        request.runOn(UiInputFlag.Default, CoroutineTask(request, null, 18))
        // The action runs only after runOn returns.
        action.invoke()
    }

}
