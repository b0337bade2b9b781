package producers

import androidx.lifecycle.ViewModelStoreOwner
import nl.garnolin.donaldduck.presentation.puzzle.differences.DifferencesFragment

/**
 * The owner of the differences screen's view model: kind 28 gives the fragment, kind 29 the owner
 * that the provider it wraps gives. Used by DifferencesFragment, in the shape of
 * app.di.zoekplaat.PuzzleFragmentProvider.
 */
class DifferencesFragmentProvider(val kind: Int, val payload: Any?) : () -> Any {
    override fun invoke(): Any = when (kind) {
        28 -> payload as DifferencesFragment
        else -> (payload as DifferencesFragmentProvider)() as ViewModelStoreOwner
    }
}
