// SelectionEffectLambda, moved here unchanged with the state machine its kinds share (the first
// commit's SuspendLambda form: label, create, invoke, complete). Kind 2, the discover category's load,
// is in the build as a suspend function; the others name classes the build does not hold (a text
// field's state and clipboard, HomepageRepository.store/tagsStore, PuzzleOverviewViewModel's
// repository, the sheet's state). Each goes back into the class's when with what it names.

package app.coroutines2

import app.advent.AdventCalendarLoader
import app.advent.AdventDispatcher
import app.coroutines.LambdaSwitch
import app.discover.HomepageRepository
import app.homepage.HomepageViewModel
import app.pipeline.SuspendDispatcher
import app.puzzle.ui.PuzzleOverviewState
import app.puzzle.ui.PuzzleOverviewViewModel
import app.ui.TextConverter
import app.text.span.ClipDataFactory
import common.SelectionPruneLambda
import kotlin.coroutines.Continuation
import database.DatabaseUtils
import flows.CollectableFlow
import kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
import models.ItemList
import nl.garnolin.donaldduck.domain.discover.DiscoverCategoryType
import platform.ClipboardWriter
import platform.ResultUtils
import ranges.CollectionFactory
import scope.CoroutineHost
import sheet.SheetState
import sheet.SheetValue
import kotlin.coroutines.jvm.internal.SuspendLambda
import text.AnnotationTags
import textfield.HandleVisibility

/**
 * Suspend lambda whose behaviour is chosen by [caseIndex]; each case works on a different [payload]
 * type and reads [enabled] to pick its branch.
 */
class SelectionEffectLambda(
    val payload: Any,
    val enabled: Boolean,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : SuspendLambda(2, completion),
    Function2<CoroutineHost, Continuation<Any?>, Any?> {

    /**
     * Resume point: 0 before the first run, then set just before each suspending call, so the next
     * invokeSuspend continues after that step.
     */
    var label = 0

    /**
     * Takes the same fields with the first two parameters swapped; create uses it for kinds 4 and
     * 5.
     */
    constructor(enabled: Boolean, payload: Any, completion: Continuation<Any?>?, caseIndex: Int) :
        this(payload, enabled, completion, caseIndex)

    /**
     * Called with the resumed value or failure on each step. throwOnFailure rethrows a failed
     * result before any step continues. Returning COROUTINE_SUSPENDED means a callee will resume
     * this object later.
     */
    override fun invokeSuspend(input: Any?): Any? {
        when (caseIndex) {
            // Kind 0 copies the selected text to the clipboard when the selection is not
            // collapsed. Then, if enabled, it collapses the selection to its end and hides the
            // handles.
            0 -> {
                val state = payload as TextFieldState
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(input)
                        // A collapsed selection ends the whole effect here, so the collapse step
                        // below is skipped as well.
                        if (AnnotationTags.isCollapsed(state.fieldValue().selection)) return Unit
                        val clipboard = state.clipboard
                        if (clipboard != null) {
                            val entry = ClipDataFactory.toClipData(TextConverter.selectedText(state.fieldValue()))
                            // The result of setClip is not checked for suspension, so this step
                            // falls through to the enabled step. With no clipboard, label stays 0
                            // and this step also falls through.
                            label = 1
                            (clipboard as ClipboardWriter).setClip(entry)
                        }
                    }

                    1 -> ResultUtils.throwOnFailure(input)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs after the copy whether or not a clipboard existed. For example, a selection
                // of 3..8 becomes 8..8, with the text unchanged.
                if (enabled) {
                    // Collapse the selection to its end
                    val end = AnnotationTags.end(state.fieldValue().selection)
                    val newValue = TextFieldState.createValue(state.fieldValue().text, CollectionFactory.rangeOf(end, end))
                    state.inputSession.invoke(newValue)
                    // The new range is stored on the state as well as sent through inputSession.
                    state.textRange = AnnotationTags(newValue.selection)
                    state.setHandleVisibility(HandleVisibility.None)
                }
                return Unit
            }

            // Kind 1 fetches two store states in a fixed order, STATE_FIRST then STATE_SECOND.
            // After that, when not enabled, it runs a tag prune inside a database transaction.
            1 -> {
                val root = payload as HomepageRepository
                val store = root.store
                when (label) {
                    0, 1 -> {
                        ResultUtils.throwOnFailure(input)
                        // When resumed with label 1 the first fetch has already finished, so only
                        // the second fetch runs.
                        if (label == 0) {
                            label = 1
                            if (store.fetch(HomepageRepository.STATE_FIRST, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        // This is reached directly when the first fetch did not suspend, or when
                        // resuming after it.
                        label = 2
                        if (store.fetch(HomepageRepository.STATE_SECOND, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    // The second fetch finished, so this falls through to the optional prune step.
                    2 -> ResultUtils.throwOnFailure(input)
                    // The prune transaction finished, so nothing is left to do.
                    3 -> {
                        ResultUtils.throwOnFailure(input)
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The tag list is read here, before the transaction starts, and is handed to the
                // prune lambda as it stands at that point.
                if (!enabled) {
                    val tags = root.tagsStore
                    val tagList = tags.currentTags()
                    // If the transaction suspends, the resumption goes to the label 3 branch,
                    // which only rethrows a failure.
                    label = 3
                    if (DatabaseUtils.runInTransaction(
                            this,
                            tags.database,
                            false,
                            true,
                            SelectionPruneLambda(tags, tagList, 22),
                        ) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Kinds 2 to 4 each make one suspending call through complete, which returns Unit once
            // that call has finished.
            2 -> {
                val coordinates = payload as AdventCalendarLoader
                return complete(COROUTINE_SUSPENDED, input) {
                    val router = coordinates.router
                    val type: DiscoverCategoryType = coordinates.resolveCategoryType()
                    router.category(coordinates.retries, type)
                        .collect(AdventDispatcher(coordinates, enabled), this)
                }
            }

            // Forwards enabled to updateFilter as its flag.
            3 -> {
                val view = payload as HomepageViewModel
                return complete(COROUTINE_SUSPENDED, input) {
                    view.interactionDelegate.updateFilter(enabled, this)
                }
            }

            // Kind 4 either resets the UI state to a fresh initial value or marks the current one
            // as a first load. It then collects the repository's flow for the selected puzzle into
            // the view model.
            4 -> {
                val controller = payload as PuzzleOverviewViewModel
                val stateFlow = controller.uiState
                return complete(COROUTINE_SUSPENDED, input) {
                    if (!enabled) {
                        // Both lists start empty, and the state starts from the configured initial
                        // value.
                        val initial = PuzzleOverviewState(controller.config.initialValue, ItemList(), ItemList(), false)
                        stateFlow.updateState(null, initial)
                    } else {
                        // This compare-and-set loop retries until no other writer changed the
                        // value between the read and the set. As a result only isDataFirstLoad is
                        // altered, and every other field is kept.
                        while (true) {
                            val value = stateFlow.value
                            if (stateFlow.compareAndSet(value, (value as PuzzleOverviewState).copy(isDataFirstLoad = true))) break
                        }
                    }
                    val repository = controller.repository
                    val puzzleId = controller.selectedPuzzleId
                    // With no selected puzzle, the observation uses -1 as its id.
                    val id = puzzleId ?: -1
                    val source = repository.observe("PuzzleOverviewViewModel", LambdaSwitch(repository, id, null, 2))
                    (source as CollectableFlow).collect(SuspendDispatcher(8, controller), this)
                }
            }

            else -> {
                // Any other kind works on a sheet. When enabled, it moves the sheet to Half if
                // skipHalfExpanded is set, and otherwise to Full. When disabled, it hides the
                // sheet.
                val state = payload as SheetState
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(input)
                        if (enabled) {
                            label = 1
                            val target = if (state.skipHalfExpanded) SheetValue.Half else SheetValue.Full
                            val anchoredDraggableState = state.anchoredDraggableState
                            if (androidx.compose.foundation.gestures.a_2.e(anchoredDraggableState, target, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            label = 2
                            if (state.hide(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }

                    // Either movement has finished, so both end the same way.
                    1, 2 -> ResultUtils.throwOnFailure(input)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }

    /**
     * Builds a fresh instance with the same payload, enabled flag and kind, bound to the new
     * completion. The value argument is not used, so the receiver never reaches the lambda's
     * logic.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Unit> =
        when (caseIndex) {
            0 -> SelectionEffectLambda(payload as TextFieldState, enabled, completion, 0)
            1 -> SelectionEffectLambda(payload as HomepageRepository, enabled, completion, 1)
            2 -> SelectionEffectLambda(payload as AdventCalendarLoader, enabled, completion, 2)
            3 -> SelectionEffectLambda(payload as HomepageViewModel, enabled, completion, 3)
            // Kinds 4 and 5 go through the swapped-parameter constructor. Any kind above 4 is
            // recreated as 5.
            4 -> SelectionEffectLambda(enabled, payload as PuzzleOverviewViewModel, completion, 4)
            else -> SelectionEffectLambda(enabled, payload as SheetState, completion, 5)
        }

    /**
     * Starts a run by creating a new instance and executing its first step at once. Because of
     * this, each invocation has its own label, and the receiving instance is never advanced.
     */
    override fun invoke(receiver: CoroutineHost, completion: Continuation<Any?>): Any? =
        when (caseIndex) {
            0 -> (create(receiver, completion) as SelectionEffectLambda).invokeSuspend(Unit)
            1 -> (create(receiver, completion) as SelectionEffectLambda).invokeSuspend(Unit)
            2 -> (create(receiver, completion) as SelectionEffectLambda).invokeSuspend(Unit)
            3 -> (create(receiver, completion) as SelectionEffectLambda).invokeSuspend(Unit)
            4 -> (create(receiver, completion) as SelectionEffectLambda).invokeSuspend(Unit)
            else -> (create(receiver, completion) as SelectionEffectLambda).invokeSuspend(Unit)
        }

    /**
     * Shared one-step pattern. At label 0 it runs action; if action suspends, label 1 remains, so
     * the resumption only rethrows a failure and returns Unit.
     */
    private inline fun complete(
        suspended: Any,
        input: Any?,
        action: () -> Any?,
    ): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(input)
                label = 1
                // A result that does not suspend falls through and returns Unit at once.
                if (action() === suspended) return suspended
            }
            1 -> ResultUtils.throwOnFailure(input)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
