/*
 * Turns a three-value callback (answer, exit code, mode) into a coroutine on the view model's
 * scope and dispatcher, which forwards the values to updatePuzzleState so callers need not
 * suspend.
 */
package app.wordfinder2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PuzzleStateUpdater(private val viewModel: WordSearchViewModel) :
    Function3<Int, Int, String, Unit> {
    override fun invoke(
        answer: Int,
        exitCode: Int,
        mode: String
    ) {
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.updatePuzzleState(answer, exitCode, mode)
        }
    }
}
