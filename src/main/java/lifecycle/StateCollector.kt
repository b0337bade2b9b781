package lifecycle

import androidx.lifecycle.viewModelScope
import app.di.differences.DifferencesViewModel
import app.reader.navigation.PuzzleViewModel
import app.ui.DateTimeUtils
import gamestate.Finished
import java.util.Collections
import java.util.WeakHashMap
import gamestate.Playing
import events2.Finished as EvbevanFinished
import events2.Playing as EvbevanPlaying
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.presentation.R
import ui.text.FormattedStringResource
import ui.text.PluralResource

/**
 * Feeds a puzzle screen's view model state from its game, for as long as the view model lives.
 */
object StateCollector {

    /** The view models whose game is collected: a screen's view made again (a rotation) starts no second collection. */
    private val collecting = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    /**
     * The differences screen: while playing, the puzzle's instructions, both drawings, the
     * differences found and the time (zero without a timer); once all are found, the completion is tracked and the end image (or
     * the drawing with the found differences marked) is shown with the player's name and time.
     */
    fun collect(viewModel: DifferencesViewModel) {
        if (!collecting.add(viewModel)) return
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.game.state.filterNotNull().collect { state ->
                when (state) {
                    is Playing -> {
                        viewModel.settings.updateInstructions(state.metadata)
                        val found = state.metadata.differences.filter { it.found }.map { it.area }
                        viewModel.state.postValue(
                            playstate.Playing(
                                state.metadata.drawableWithDifferences,
                                state.metadata.drawableWithoutDifferences,
                                ArrayList(found),
                                FormattedStringResource(R.string.differences_found_text, listOf(state.foundDifferences, state.maxDifferences)),
                                shown(viewModel, state.time),
                            )
                        )
                    }
                    is Finished -> {
                        val time = state.time
                        viewModel.tracker.trackAction(
                            "differences_puzzle_complete",
                            mapOf(
                                "puzzle_id" to viewModel.puzzleId,
                                "minutes" to DateTimeUtils.getMinutesPart(time).toString(),
                                "seconds" to DateTimeUtils.getSecondsPart(time).toString(),
                            ),
                        )
                        val profile = viewModel.profileRepository.getSelectedProfile()
                        val duration = shown(viewModel, time)
                        val minutes = DateTimeUtils.getMinutesPart(duration)
                        val seconds = DateTimeUtils.getSecondsPart(duration)
                        val endImage = state.metadata.endImage
                        viewModel.state.postValue(
                            playstate.Finished(
                                endImage ?: state.metadata.drawableWithDifferences,
                                if (endImage == null) state.metadata.differences.filter { it.found }.map { it.area } else emptyList(),
                                FormattedStringResource(R.string.puzzle_win_title, listOf(profile?.name ?: "")),
                                PluralResource(
                                    if (minutes > 0L) R.plurals.differences_win_subtitle_with_minutes
                                    else R.plurals.differences_win_subtitle_without_minutes,
                                    (if (minutes > 0L) minutes else seconds).toInt(),
                                    listOf(if (minutes > 0L) minutes else seconds, seconds),
                                ),
                                FormattedStringResource(R.string.differences_found_text, listOf(state.foundDifferences, state.maxDifferences)),
                                duration,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The evbevan screen: the game's states go to it, with the sayings found while playing; once
     * all are found, the completion is tracked with its time and told.
     */
    fun collect(viewModel: PuzzleViewModel) {
        if (!collecting.add(viewModel)) return
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.stateStore.state.collect { state ->
                if (state is EvbevanPlaying) viewModel.itemCountState.postValue(state.foundDifferences)
                if (state is EvbevanFinished) {
                    val elapsedMs = viewModel.stateStore.elapsedMillis
                    viewModel.tracker.trackAction("evbevan_puzzle_complete", mapOf("puzzle_id" to viewModel.puzzleId, "minutes" to DateTimeUtils.getMinutesPart(elapsedMs).toString(), "seconds" to DateTimeUtils.getSecondsPart(elapsedMs).toString()))
                    viewModel.completionState.postValue(true)
                }
                viewModel.uiState.postValue(state)
            }
        }
    }

    private fun shown(viewModel: DifferencesViewModel, time: Long): Duration =
        if (viewModel.hasTimer) time.toDuration(DurationUnit.MILLISECONDS) else Duration.ZERO
}
