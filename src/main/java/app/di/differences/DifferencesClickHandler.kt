/*
 * Forwards a tap on the differences image to the game. The click is passed on as percentages, its
 * position relative to the image. The game call runs as a coroutine in the fragment's view model
 * scope, on that view model's dispatcher.
 */
package app.di.differences

import android.graphics.PointF
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.presentation.puzzle.differences.DifferencesFragment
import logging.Logger

class DifferencesClickHandler(val fragment: DifferencesFragment) : Function5<PointF, PointF, PointF, Float, Float?, Unit> {
    override fun invoke(
        viewClicked: PointF,
        bitmapClicked: PointF,
        percentages: PointF,
        scaleX: Float,
        scaleY: Float?
    ) {
        val viewModel = fragment.viewModel
        Logger.debug("Clicked on " + percentages)
        // Because the coroutine is launched in viewModelScope, the click is cancelled if the view
        // model is cleared before it runs.
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.game.click(percentages)
        }
    }
}
