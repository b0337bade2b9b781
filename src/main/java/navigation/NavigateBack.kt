package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Leaves [fragment]'s screen, as the back button would (used by PuzzleOverviewFragment, which
 * leaves when it has no puzzle to show).
 */
fun navigateBack(fragment: Fragment) {
    fragment.findNavController().navigateUp()
}
