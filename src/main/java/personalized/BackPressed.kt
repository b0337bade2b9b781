package personalized

import androidx.activity.addCallback
import androidx.fragment.app.Fragment

/**
 * Runs [onBack] on back while this fragment's view lives, instead of the default back handling
 * (used by PostCategoryFragment).
 */
fun Fragment.addBackPressedCallback(onBack: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBack() }
}
