package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import android.widget.ImageView
import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.components.loading.DuckProgressBar
import nl.garnolin.donaldduck.components.puzzle.DuckVictoryView
import nl.garnolin.donaldduck.components.puzzle.common.TimerTextView
import nl.garnolin.donaldduck.components.puzzle.memory.MemoryPuzzleBoardView
import nl.garnolin.donaldduck.components.text.DuckTextView

/**
 * The views of layout fragment_memory, in the order its binder (app.memory.MemoryBindingFunction)
 * passes them: the board, its background image and border, the close button, the error view, the
 * loading bar, the moves counter and its label, the timer and its label, the victory view. Written
 * by hand in place of a generated binding.
 */
class FragmentMemoryBinding(
    val board: MemoryPuzzleBoardView,
    val boardBackground: ImageView,
    val boardBorder: View,
    val closeButton: ReaderButton,
    val errorView: ErrorView,
    val loadingBar: DuckProgressBar,
    val pairsFound: DuckTextView,
    val pairsFoundLabel: DuckTextView,
    val timer: TimerTextView,
    val timerLabel: DuckTextView,
    val victoryView: DuckVictoryView,
)
