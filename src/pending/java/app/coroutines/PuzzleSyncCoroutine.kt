/*
 * Implements a single FlowCollector whose emit runs one of several unrelated collector bodies over
 * the same four untyped constructor slots, and each body casts those slots to the types it needs.
 * Some bodies keep counters and UI flags in step, and others turn a Result into a Loading or
 * failure emission or into a nested Room query whose rows go to a downstream collector. The two
 * longest bodies are split out: updateStatuses builds a combined achievement list, and
 * publishPuzzleState maps puzzle game states to UI states and records completion. The instance
 * holds no state of its own beyond its vals, so anything that persists between emissions lives in
 * the objects passed in, such as the Ref counters.
 */
package app.coroutines

import achievement.Achievement
import app.achievement.AchievementQuery
import achievementlist.AchievementItem
import achievementlist.AchievementsViewModel
import androidx.room.CoroutinesRoom
import cells.PieceItem
import content.ContentSource
import core.PluralTextResource
import core.TextResource
import flowmapping.MappedFlow
import flows.BlockFlow
import gamestate.AskUserInput
import gamestate.Finished
import game.state.GameState
import gamestate.Playing
import grid.GridSize
import app.flow2.DefaultHandler
import app.flow2.DelegateWrapper
import app.flow2.EventPayload
import app.flow2.EventPayloadCancel
import app.flow2.EventPayloadDone
import app.flow2.EventPayloadEmpty
import app.flow2.EventPayloadLoading
import app.flow2.EventPayloadValue
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.R
import overview.OverviewViewModel
import profiledata.AchievementCollector
import app.database.EventQuery
import profiledata.ForwardingCollector
import profiledata.LoadBlock
import profiledata.ProfileDataRepository
import puzzle.Puzzle
import puzzlemode.PuzzleMode
import app.birthdays.TagQuery
import request.LoadRequest
import result.CodedError
import app.privovan.result.Failure
import app.privovan.result.Loading
import result.NotFoundError
import app.privovan.result.Result
import app.privovan.result.Success
import resultutil.failureOf
import screen.ResultHandler
import screenstate.ScreenState
import sources.observeSource
import presentation.suducku.SuduckuViewModel
import suduckumapper.buildCells
import suduckustate.AskUserInputUiState
import suduckustate.EmptyUiState
import suduckustate.FinishedUiState
import suduckustate.PlayingUiState
import suduckustate.SuduckuUiState
import tagflow.TagCollector
import tagrepository.TagRepository
import tags.Tag
import ui.common.UiUtils
import app.ui.DateTimeUtils
import util.ListUtils

/**
 * The meaning of items, repository, symbols and profile depends on switchId, and a cast that does
 * not fit the chosen branch throws ClassCastException only when emit runs.
 */
class PuzzleSyncCoroutine(
    val items: Any?,
    val repository: Any?,
    val symbols: Any?,
    val profile: Any?,
    val switchId: Int,
) : FlowCollector<Any?> {

    // switchId selects which collector body handles the emitted value.
    override suspend fun emit(value: Any?) {
        when (switchId) {
            0 -> {
                // The three IntRefs come from the caller, so the counts survive across emissions
                // and are shared with any other collector built with the same refs.
                val payload = value as EventPayload
                val counters = symbols as Ref.IntRef
                val loadingCounters = repository as Ref.IntRef
                val doneCounters = items as Ref.IntRef
                // Each payload kind moves exactly one counter up or down, and the when is not
                // exhaustive, so any other payload kind leaves all counts unchanged.
                when (payload) {
                    is EventPayloadValue -> doneCounters.element++
                    is EventPayloadEmpty -> doneCounters.element--
                    is DelegateWrapper -> doneCounters.element--
                    is EventPayloadLoading -> loadingCounters.element++
                    is EventPayloadCancel -> loadingCounters.element--
                    is DefaultHandler -> counters.element++
                    is EventPayloadDone -> counters.element--
                }
                // The counts can go below zero, so each flag is true only while its count is
                // strictly positive; for example, a Value followed by an Empty brings doneCounters
                // back to 0 and makes hasValue false.
                val hasValue = doneCounters.element > 0
                val isLoading = loadingCounters.element > 0
                val hasDefault = counters.element > 0
                val ui = profile as UiHolder
                // The change tracking ensures that updatePagerAccessibility runs only when at
                // least one of the three flags actually flips, not on every emission.
                var changed = false
                if (ui.flagA != hasValue) {
                    ui.flagA = hasValue
                    changed = true
                }
                if (ui.flagB != isLoading) {
                    ui.flagB = isLoading
                    changed = true
                }
                if (ui.flagC != hasDefault) {
                    ui.flagC = hasDefault
                    changed = true
                }
                if (changed) {
                    UiUtils.updatePagerAccessibility(ui)
                }
            }
            // This branch maps a profile Result either to a Room-backed event stream, when an
            // event id is given, or to an achievement stream.
            1 -> {
                val repo = symbols as ProfileDataRepository
                val collector = items as FlowCollector<Any?>
                when (val result = value as Result<*>) {
                    is Success<*> -> {
                        val id = (result.value as Profile?)?.id
                        // A Success whose profile is null or has a null id is reported downstream
                        // as NotFoundError, not as Loading.
                        if (id != null) {
                            val eventId = repository as String?
                            if (eventId != null) {
                                val dao = repo.eventDao
                                // collect suspends here until the Room flow ends or is cancelled,
                                // so this emit does not return while the database query stays
                                // observed. Here the query runs outside a transaction.
                                CoroutinesRoom.createFlow(dao.db, false, arrayOf("events"), EventQuery(eventId, id, dao))
                                    .collect(ForwardingCollector(collector, 0))
                            } else {
                                val dao = repo.achievementDao
                                // This query, unlike the event one, is created with Room's
                                // inTransaction flag set to true, and the profile slot is passed
                                // to the collector as a nullable Int.
                                CoroutinesRoom.createFlow(dao.db, true, arrayOf("achievements"), AchievementQuery(0, dao, id))
                                    .collect(AchievementCollector(collector, profile as Int?, 0))
                            }
                        } else {
                            collector.emit(failureOf(NotFoundError))
                        }
                    }
                    is Failure -> collector.emit(failureOf(result.error))
                    else -> collector.emit(Loading())
                }
            }
            // This branch only forwards the cast arguments and the Result to the handler and adds
            // no logic of its own.
            2 -> (items as ResultHandler).handle(
                repository as hs.t_2,
                symbols as ScreenState,
                profile as Loading,
                value as Result<*>,
            )
            3 -> publishPuzzleState(value as GameState)
            4 -> {
                val viewModel = items as OverviewViewModel
                // On Success the previous loadJob is cancelled before a new one is launched, so
                // only the load for the latest list keeps running. A Failure is replaced by a
                // fixed CodedError, which drops the original error.
                when (val result = value as Result<*>) {
                    is Success<*> -> {
                        val list = result.value as List<*>
                        val source = repository as ContentSource?
                        val text = symbols as String?
                        val request = profile as LoadRequest?
                        viewModel.loadJob?.cancel()
                        val scope = viewModel.scope
                        viewModel.loadJob = scope.launch(
                            scope.context,
                            block = LoadBlock(request, viewModel, source, text, list, null),
                        )
                    }
                    is Failure -> viewModel.state.emit(failureOf(CodedError("b2749f3e")))
                    else -> viewModel.state.emit(Loading())
                }
            }
            5 -> {
                val position = (items as i0.x_2).e
                // The value from position.b.h() is split into whole years and a 1-based month. For
                // example, 14 gives yearOffset 1 and month 3, and 11 gives yearOffset 0 and month
                // 12.
                val yearOffset = position.b.h() / 12
                val month = position.b.h() % 12 + 1
                val start = (symbols as h1.s_2).e((profile as hp.g_2).E + yearOffset, month).e
                (repository as kotlin.jvm.functions.Function1).invoke(start)
            }
            6 -> updateStatuses(value as Result<*>)
            7 -> {
                val enabled = value as Boolean
                val textValue = symbols as b1.f1_2
                val state = items as q0.p0_2
                // The call to p happens only when the emitted flag is true and state.b() also
                // holds. Otherwise h runs with the state alone.
                if (enabled && state.b()) {
                    q0.m0_2.p(repository as k3.y_2, state, textValue.m(), profile as k3.k, textValue.b)
                } else {
                    q0.m0_2.h(state)
                }
            }
            else -> {
                val collector = items as FlowCollector<Any?>
                val tags = value as List<Tag>
                val tagName = repository as String
                // The last tag whose name matches, ignoring case.
                val tag = tags.lastOrNull { it.name.lowercase() == tagName.lowercase() }
                // When no tag name matches, the downstream collector gets NotFoundError once and
                // no query is started.
                if (tag != null) {
                    val dao = (symbols as TagRepository).dao
                    // As in the other Room branches, collect suspends until the tag flow ends or
                    // is cancelled.
                    CoroutinesRoom.createFlow(dao.db, false, arrayOf("tags"), TagQuery(tag.id, profile as String?, dao, 4))
                        .collect(TagCollector(collector, 7))
                } else {
                    collector.emit(failureOf(NotFoundError))
                }
            }
        }
    }

    /**
     * Turns an achievement Result into one combined list of items ordered by the ids in items.
     * Non-Success results are passed on as a failure or as Loading.
     */
    suspend fun updateStatuses(result: Result<*>): Unit {
        val collector = repository as FlowCollector<Any?>
        if (result !is Success<*>) {
            if (result is Failure) {
                collector.emit(failureOf(result.error))
            } else {
                collector.emit(Loading())
            }
            return
        }
        // Each id is resolved against the loaded achievements, and a bare Achievement(id) stands
        // in when none has that id. For example, ids [3, 5, 3] with only 5 loaded give
        // [Achievement(3), loaded 5, Achievement(3)].
        val achievements = ListUtils.toArrayList(result.value as List<Achievement>)
        val ids = items as List<*>
        val list = ArrayList<Achievement>()
        for (number in ids) {
            val id = (number as Number).toInt()
            val match = achievements.firstOrNull { it.id == id } ?: Achievement(id)
            list.add(match)
        }
        // Duplicate ids are then dropped while the first occurrence is kept, so the example above
        // becomes [Achievement(3), loaded 5].
        val seen = HashSet<Int>()
        val unique = ArrayList<Achievement>()
        for (item in list) {
            if (seen.add(item.id)) unique.add(item)
        }
        val map = symbols as LinkedHashMap<Int, String>
        val viewModel = profile as AchievementsViewModel
        // The output list keeps the order of unique. An empty set emits one empty list instead of
        // combining no flows, and otherwise a combined list is emitted only after every inner flow
        // has produced a value.
        val out = ArrayList<Flow<Any?>>()
        for (item in unique) {
            // Items for which isUnlocked() returns false get a live flow built from the
            // repository's source, with the title resolved below. The others get a single fixed
            // AchievementItem.
            val locked = item.isUnlocked()
            val id = item.id
            if (!locked) {
                val label = map[id]
                // A non-blank own title wins over the one from the map.
                val title = item.text?.title?.takeUnless { it.isBlank() } ?: label
                val repo = viewModel.repository
                val flow = BlockFlow(LoadBlock(observeSource(repo.source, 3), null, title, repo, id, 0))
                out.add(MappedFlow(flow, item, viewModel, 2))
            } else {
                // The symbol attribute is preferred, and displayName(true) is the fallback when
                // that attribute is null.
                val symbol = item.attribute("symbol") ?: item.displayName(true)
                out.add(flowOf(AchievementItem(symbol, id, true)))
            }
        }
        (if (out.isEmpty()) flowOf(emptyList<Any?>()) else combine(out) { it.toList() }).collect(ForwardingCollector(collector, 12))
    }

    /**
     * Records completion side effects for a Finished state, shows instructions for a Playing
     * state, and then publishes one UI state derived from the game state.
     */
    suspend fun publishPuzzleState(state: GameState) {
        val mode = symbols as PuzzleMode
        val suduckuViewModel = items as SuduckuViewModel
        if (state is Finished) {
            suduckuViewModel.completion.markCompleted((repository as Puzzle).id)
            // The analytics event uses the timer's elapsed time whether or not showTimer is set,
            // whereas the UI states below use state.time only when it is.
            val elapsed = suduckuViewModel.timer.elapsed()
            // Every mode other than SIX_BY_SIX is reported as size "9", and the grid mappings
            // below likewise fall back to NINE_BY_NINE.
            val size = when (mode) {
                PuzzleMode.SIX_BY_SIX -> "6"
                else -> "9"
            }
            suduckuViewModel.tracker.trackEvent(
                "suducku_puzzle_complete",
                mapOf(
                    "puzzle_id" to suduckuViewModel.puzzleId,
                    "minutes" to DateTimeUtils.getMinutesPart(elapsed).toString(),
                    "seconds" to DateTimeUtils.getSecondsPart(elapsed).toString(),
                    "size" to size,
                ),
            )
        }
        if (state is Playing) {
            suduckuViewModel.instructions.show(state.instructions)
        }
        val uiState = suduckuViewModel.uiState
        val showTimer = suduckuViewModel.showTimer
        val profileValue = profile as Profile?
        val newState: SuduckuUiState = when (state) {
            is Playing -> {
                // Each piece is a triple whose third element is used both to build the cells and
                // as the second PieceItem field. The first and second elements follow, and the
                // list index becomes the item's position.
                val cells = buildCells(state.board, state.pieces.map { it.third })
                val gridSize = when (mode) {
                    PuzzleMode.SIX_BY_SIX -> GridSize.SIX_BY_SIX
                    else -> GridSize.NINE_BY_NINE
                }
                val pieces = state.pieces.mapIndexed { index, piece ->
                    PieceItem(index, piece.third, piece.first, piece.second)
                }
                // The time is only shown when the timer is enabled.
                val time = (if (showTimer) state.time else null) ?: 0L.toDuration(DurationUnit.MILLISECONDS)
                PlayingUiState(cells, gridSize, pieces, state.background, time)
            }
            is Finished -> {
                val time = (if (showTimer) state.time else null) ?: 0L.toDuration(DurationUnit.MILLISECONDS)
                // The subtitle variant depends on whether the minutes part is positive. With 2
                // minutes and 5 seconds, the quantity is 2 and the arguments are [2, 5]. With 0
                // minutes and 40 seconds, the quantity is 40 and the arguments are [40, 40].
                val hasMinutes = DateTimeUtils.getMinutesPart(time) > 0L
                // Without a profile, the name argument falls back to an empty string.
                val title = TextResource(R.string.puzzle_win_title, listOf(profileValue?.name ?: ""))
                val subtitle = PluralTextResource(
                    if (hasMinutes) {
                        R.plurals.suducku_win_subtitle_with_minutes
                    } else {
                        R.plurals.suducku_win_subtitle_without_minutes
                    },
                    (if (hasMinutes) DateTimeUtils.getMinutesPart(time) else DateTimeUtils.getSecondsPart(time)).toInt(),
                    listOf(
                        if (hasMinutes) DateTimeUtils.getMinutesPart(time) else DateTimeUtils.getSecondsPart(time),
                        DateTimeUtils.getSecondsPart(time),
                    ),
                )
                FinishedUiState(title, subtitle, state.resource, time)
            }
            is AskUserInput -> {
                val cells = buildCells(state.board, state.pieces.map { it.third })
                val gridSize = when (mode) {
                    PuzzleMode.SIX_BY_SIX -> GridSize.SIX_BY_SIX
                    else -> GridSize.NINE_BY_NINE
                }
                val pieces = state.pieces.mapIndexed { index, piece ->
                    PieceItem(index, piece.third, piece.first, piece.second)
                }
                val time = (if (showTimer) state.time else null) ?: 0L.toDuration(DurationUnit.MILLISECONDS)
                AskUserInputUiState(cells, gridSize, pieces, state.background, time)
            }
            else -> EmptyUiState
        }
        // Each call publishes exactly one state, and game states not matched above become
        // EmptyUiState.
        uiState.i(newState)
    }
}
