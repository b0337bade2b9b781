/*
 * Zero-argument callback that launches a FinishedAction on the view model's scope and dispatcher,
 * so the puzzle's completion is checked without the caller suspending.
 */
package app.wordfinder2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class WordfinderActionInvoker(private val viewModel: WordSearchViewModel) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            WordfinderCoroutine.FinishedAction(viewModel)()
        }
    }
}
