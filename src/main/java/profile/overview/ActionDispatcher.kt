package profile.overview

import analytics2.PageType
import analytics2.Screen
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
     * The receiver is cast to the type that each kind expects. A receiver of any other type throws
     * ClassCastException. Kinds 0 to 28 have their own branches, and every other value falls
     * through to the final branch.
     */
    override fun invoke(): Any? {
        // Kinds 1 to 23 (and kind 26's survey) wait in src/pending/java/profile/overview/ActionDispatcherWaiting.kt.
        return when (kind) {
            0 -> {
                with(receiver as ProfileOverviewViewModel) {
                    tracker.trackScreen(Screen("profiel / overzicht", PageType.SECTION, null))
                    Unit
                }
            }
            // The comic details screen's (ComicDetailsScreenKt) message close, refresh and start:
            // another version's StripDetailViewModel is the build's ComicDetailViewModel (its
            // mutableUiState's shouldShowNpsEl the view state's message, its page tracker the tracker).
            24 -> {
                with(receiver as ComicDetailViewModel) {
                    viewState.update { it.copy(message = null) }
                    Unit
                }
            }
            25 -> {
                with(receiver as ComicDetailViewModel) {
                    surveyJob?.cancel()
                    // Cancelling first keeps a single survey load running.
                    surveyJob = viewModelScope.launch(ioDispatcher) { loadSurvey() }
                    Unit
                }
            }
            26 -> {
                with(receiver as ComicDetailViewModel) {
                    tracker.trackScreen(Screen("strip detail", PageType.SECTION, mapOf("comic_id" to comicId)))
                    Unit
                }
            }
            27 -> {
                with(receiver as ProfileEditViewModel) {
                    tracker.trackScreen(Screen("profiel / edit", PageType.SECTION, null))
                    Unit
                }
            }
            28 -> {
                with(receiver as ProfileEditViewModel) {
                    closeEvent.value = Unit
                    Unit
                }
            }
            else -> {
                // This branch also catches every kind above 28, so those are treated as a save.
                with(receiver as ProfileEditViewModel) {
                    save()
                    Unit
                }
            }
        }
    }
}
