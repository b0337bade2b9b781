package app.binding

import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.components.loading.DuckProgressBar
import nl.garnolin.donaldduck.components.puzzle.DuckVictoryView
import nl.garnolin.donaldduck.components.puzzle.common.TimerTextView
import nl.garnolin.donaldduck.components.puzzle.maze.DuckMazeView
import nl.garnolin.donaldduck.components.text.DuckTextView

/**
 * The maze screen's views (layout fragment_maze), as app.maze3.MazeBindingFunction binds them.
 * Used by that call.
 */
class MazeBinding(
    val closeButton: ReaderButton,
    val contentView: DuckMazeView,
    val errorView: ErrorView,
    val loadingBar: DuckProgressBar,
    val restartButton: ReaderButton,
    val timer: TimerTextView,
    val timerLabel: DuckTextView,
    val victoryView: DuckVictoryView,
)
