package app.puzzle4

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Supplies the view model store (even modes) or the default creation extras (odd modes)
 * of a lazily resolved owner.
 */
class PuzzleViewModelOwnerProvider(
    private val owner: Lazy<*>,
    private val mode: Int
) : Lambda<Any>(0), kotlin.jvm.functions.Function0<Any> {
    /**
     * The owner is resolved on each call, not at construction.
     */
    override fun invoke(): Any {
        return when (mode) {
            // Any mode other than 0, 2, 4 or 6, including 8 or above, returns creation extras.
            0, 2, 4, 6 -> (owner.value as ViewModelStoreOwner).viewModelStore
            else -> {
                val value = owner.value as ViewModelStoreOwner
                (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
