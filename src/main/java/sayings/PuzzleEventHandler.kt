package sayings

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.di.zoekplaat.ToInstructionsPopupDirections
import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.puzzle.evbevan.EvbevanFragment
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem

/**
 * The evbevan screen's handlers of its view model's states, by [kind]. 1 the puzzle's popup (its instructions, or a
 * saying found with its meaning), 3 the puzzle solved (the victory shown), 4 an option picked under the screen's request
 * key (DispatchLambda kind 10: the saying picked is shown and the time runs again) (used by EvbevanFragment and what its
 * view model posts). Kinds 0 and 2 (the sayings found and a countdown) wait with their calls in
 * EvbevanFragmentWaiting.kt: no line tells what the screen does with either (the screen has no view of a count;
 * no file posts a countdown).
 */
class PuzzleEventHandler(val fragment: EvbevanFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            1 -> {
                val (title, text) = value as Pair<*, *>
                if (title != null || text != null) {
                    fragment.findNavController().navigate(ToInstructionsPopupDirections(PopupItem(fragment.getString(R.string.title_instructions), title as String?, text as String?)))
                }
            }
            3 -> if (value == true) {
                val binding = fragment.binding ?: return Unit
                binding.victoryView.isVisible = true
                binding.victoryView.showVictory(null, null, null)
            }
            4 -> {
                // The saying picked is shown, as the zoekplaat's picked object is (ZoekplaatUiEvents kind 0).
                fragment.binding?.evbevan?.selectItem((value as FilteringOption).label)
                fragment.getViewModel().stateStore.startEvbevanTimer()
            }
            else -> throw AssertionError(kind)
        }
        return Unit
    }
}
