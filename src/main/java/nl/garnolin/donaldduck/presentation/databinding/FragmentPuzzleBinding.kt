package nl.garnolin.donaldduck.presentation.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.puzzle4.PuzzleBindingFunction
import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.components.loading.DuckProgressBar
import nl.garnolin.donaldduck.components.puzzle.shuffle.ShufflePuzzleBoardView
import nl.garnolin.donaldduck.components.text.DuckTextView

/**
 * The views of layout fragment_puzzle, written by hand in place of a generated binding (in the
 * shape its bind, app.puzzle4.PuzzleBindingFunction, builds it: fifteen views, no root given; the root is the
 * layout's ConstraintLayout that holds the board).
 */
class FragmentPuzzleBinding(
    val board: ShufflePuzzleBoardView,
    val closeButton: ReaderButton,
    val difficultyButton: Button,
    val difficultyContainer: LinearLayout,
    val endImage: ImageView,
    val endImageContainer: FrameLayout,
    val errorView: ErrorView,
    val gridFive: ImageView,
    val gridFour: ImageView,
    val gridSizeContainer: LinearLayout,
    val gridThree: ImageView,
    val loadingBar: DuckProgressBar,
    val reshuffle: Button,
    val victorySubtitle: DuckTextView,
    val victoryTitle: DuckTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = board.parent as ConstraintLayout

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentPuzzleBinding = PuzzleBindingFunction.invoke(view) as FragmentPuzzleBinding
    }
}
