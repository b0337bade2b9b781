package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Leaves [fragment]'s screen, as the back button would (held nowhere in the first commit; written
 * from its caller, PuzzleOverviewFragment, which leaves when it has no puzzle to show).
 */
fun navigateBack(fragment: Fragment) {
    fragment.findNavController().navigateUp()
}
