/*
 * Turns one receiver object and a numeric kind into a zero-argument callback that screens can pass
 * as start, click, close or refresh handlers. The constructor hands the arity, owner class, name,
 * signature and flags to FunctionReferenceImpl and keeps kind for itself. invoke then casts the
 * receiver to the view model that kind expects and runs one action on it, such as a page view, a
 * load, a state reset or a save. A receiver of the wrong type for its kind fails with a
 * ClassCastException only when invoked, and any kind without its own branch is handled as a
 * ProfileEditViewModel save.
 */
package profile.overview

import analytics2.PageType
import analytics2.Screen
import app.advent.DiscoverCategoryViewModel
import app.feed.model.Poll as DiscoverCategoryTypeUgc
import app.feed.model.Post as DiscoverCategoryTypeContent
import app.feed.model.Question as DiscoverCategoryTypeQuestions
import app.feed.model.Quiz as DiscoverCategoryTypeQuiz
import nl.garnolin.donaldduck.presentation.R
import ui.text.StringResource as ResourceMessage
import app.compose.screens.ProfileEditViewModel
import app.comicdetail.ComicDetailViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference; [kind] selects which target is invoked on the receiver.
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), () -> Any? {
    /**
     * Every branch ends in Unit, so callers get no meaningful value back from the Any? result, and
     * the branch is chosen from kind alone.
     */
    override fun invoke(): Any? {
        // Kinds 4 to 23 (and kind 26's survey) wait in src/pending/java/profile/overview/ActionDispatcherWaiting.kt.
        return when (kind) {
            0 -> {
                with(receiver as ProfileOverviewViewModel) {
                    // The profile overview is recorded as a section-level screen view with no
                    // extra properties.
                    tracker.trackScreen(Screen("profiel / overzicht", PageType.SECTION, null))
                    Unit
                }
            }
            // The discover category's screen (app.util3.DiscoverScreenKt): next (load more), onStart
            // (page tracking) and refresh; the category types are app.feed.model's, ResourceMessage
            // ui.text's StringResource.
            1 -> {
                with(receiver as DiscoverCategoryViewModel) {
                    // A non-null loading message marks a load-more already in flight, so repeated
                    // triggers are ignored until that field is cleared again.
                    if (uiState.value.isLoadingMoreResource == null) {
                        uiState.update {
                            // The loading message depends on the category type; a poll category,
                            // for example, yields discover_category_load_more_polls. A type
                            // outside the four handled ones throws NoWhenBranchMatchedException
                            // inside update, before tracking or loading start.
                            it.copy(
                                isLoadingMoreResource = when (resolveCategoryType()) {
                                    is DiscoverCategoryTypeUgc -> {
                                        ResourceMessage(R.string.discover_category_load_more_polls)
                                    }
                                    is DiscoverCategoryTypeContent -> {
                                        ResourceMessage(R.string.discover_category_load_more_posts)
                                    }
                                    is DiscoverCategoryTypeQuestions -> {
                                        ResourceMessage(R.string.discover_category_load_more_qa)
                                    }
                                    is DiscoverCategoryTypeQuiz -> {
                                        ResourceMessage(R.string.discover_category_load_more_quizzes)
                                    }
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            )
                        }
                        // The first tag, or null when the category has no tags, is tracked
                        // together with the type itself.
                        discoverTracker.trackLoadMore(resolveCategoryType().tags.firstOrNull(), resolveCategoryType())
                        // The load runs on ioDispatcher inside viewModelScope, passing true here
                        // where kind 3's reload passes false.
                        viewModelScope.launch(ioDispatcher) { loadCategory(true) }
                    }
                    Unit
                }
            }
            2 -> {
                with(receiver as DiscoverCategoryViewModel) {
                    // The page name is "<section> / <title>" with the title lowercased; a section
                    // "discover" and title "Quizzes" give "discover / quizzes", and a null title
                    // prints as the text null through the string template.
                    val sectionName = tabUseCase.lowercaseTitle
                    val title = resolveCategoryType().title?.lowercase()
                    tracker.trackScreen(Screen("$sectionName / $title", PageType.HOME, null))
                    Unit
                }
            }
            3 -> {
                with(receiver as DiscoverCategoryViewModel) {
                    // Starts the reload with no in-flight check and no loading message, unlike
                    // kind 1.
                    viewModelScope.launch(ioDispatcher) { loadCategory(false) }
                    Unit
                }
            }
            // The comic details screen's (ComicDetailsScreenKt) message close, refresh and start:
            // another version's StripDetailViewModel is ComicDetailViewModel (its
            // mutableUiState's shouldShowNpsEl the view state's message, its page tracker the tracker).
            24 -> {
                with(receiver as ComicDetailViewModel) {
                    // update re-applies the copy if the state changed concurrently, so only
                    // message is cleared and the other fields are kept.
                    viewState.update { it.copy(message = null) }
                    Unit
                }
            }
            25 -> {
                with(receiver as ComicDetailViewModel) {
                    // The screen's refresh: cancelling first keeps a single reload running.
                    refresh()
                    Unit
                }
            }
            26 -> {
                with(receiver as ComicDetailViewModel) {
                    // comicId is sent as the comic_id property, so views of different strips can
                    // be told apart in tracking.
                    tracker.trackScreen(Screen("strip detail", PageType.SECTION, mapOf("comic_id" to comicId)))
                    Unit
                }
            }
            27 -> {
                with(receiver as ProfileEditViewModel) {
                    // Same pattern as kind 0, for the profile edit screen.
                    tracker.trackScreen(Screen("profiel / edit", PageType.SECTION, null))
                    Unit
                }
            }
            28 -> {
                with(receiver as ProfileEditViewModel) {
                    // Assigning Unit to closeEvent is the signal its observers react to.
                    closeEvent.value = Unit
                    Unit
                }
            }
            else -> {
                // The fallback for every kind not matched above, unknown numbers included, runs
                // save on a ProfileEditViewModel.
                with(receiver as ProfileEditViewModel) {
                    save()
                    Unit
                }
            }
        }
    }
}
