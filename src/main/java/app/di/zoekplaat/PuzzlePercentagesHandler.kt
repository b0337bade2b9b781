/*
 * Turns a reported middle point on the puzzle picture into work for the screen's view model. It
 * reads the evbevan view's current item text and, if there is one, launches a PuzzleTapCoroutine
 * in the view model's scope. The kind chooses the fragment type, the dispatcher and the last
 * number passed to the coroutine, which is 13 or 22.
 */
package app.di.zoekplaat

import android.graphics.PointF
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.coroutines.PuzzleTapCoroutine
import kotlinx.coroutines.launch
import databinding.FragmentGezegdenplaatBinding
import nl.garnolin.donaldduck.presentation.puzzle.evbevan.EvbevanFragment
import nl.garnolin.donaldduck.presentation.puzzle.zoekplaat.ZoekplaatFragment

/**
 * Only middlePercent is read, and the other four arguments are ignored. Kind 0 expects a
 * ZoekplaatFragment and any other kind a EvbevanFragment, or the cast throws.
 */
class PuzzlePercentagesHandler(
    val binding: FragmentGezegdenplaatBinding,
    val fragment: Fragment,
    val kind: Int,
) : Function5<Any?, Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(
        screenSize: Any?,
        px: Any?,
        middlePercent: Any?,
        higherImagePercent: Any?,
        lowerImagePercent: Any?,
    ) {
        when (kind) {
            0 -> {
                // This cast comes before the text check, so a null or non-PointF middlePercent
                // throws even when no item text is shown.
                val middle = middlePercent as PointF
                val midString = binding.evbevan.getCurrentItemText()
                // When getCurrentItemText returns null, nothing is launched and the call does
                // nothing.
                if (midString != null) {
                    val viewModel = (fragment as ZoekplaatFragment).viewModel
                    // The job belongs to viewModelScope, so it is cancelled when the view model is
                    // cleared.
                    viewModel.viewModelScope.launch(
                        viewModel.coroutineDispatcher,
                        block = PuzzleTapCoroutine(viewModel, middle, midString, null, 13)
                    )
                }
            }

            else -> {
                val middle = middlePercent as PointF
                val midString = binding.evbevan.getCurrentItemText()
                if (midString != null) {
                    // This branch gets the view model through getViewModel() and launches on its
                    // dispatcher field, while kind 0 uses coroutineDispatcher.
                    val viewModel = (fragment as EvbevanFragment).getViewModel()
                    viewModel.viewModelScope.launch(
                        viewModel.dispatcher,
                        block = PuzzleTapCoroutine(viewModel, middle, midString, null, 22)
                    )
                }
            }
        }
    }
}
