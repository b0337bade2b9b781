package fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The differences screen's view-model store (kind 24) and creation extras (kind 25), both of the
 * owner [ownerProducer] gives. Held nowhere in the first commit; written from its calls
 * (DifferencesFragment's ViewModelLazy).
 */
class DifferencesViewModelProvider(val kind: Int, val ownerProducer: Lazy<ViewModelStoreOwner>) : () -> Any {
    override fun invoke(): Any = when (kind) {
        24 -> ownerProducer.value.viewModelStore
        else -> (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
