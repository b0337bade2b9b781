package sayings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The evbevan screen's view-model store (kind 0) and creation extras (kind 1), both of the owner
 * [ownerProducer] gives. Held nowhere in the first commit; written from its calls
 * (EvbevanFragment's ViewModelLazy).
 */
class PuzzleViewModelProvider(val ownerProducer: Lazy<ViewModelStoreOwner>, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ownerProducer.value.viewModelStore
        else -> (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
