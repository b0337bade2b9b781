package producers

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The view-model factory of a fragment's view model (its ViewModelLazy's factory producer): the
 * owner's default factory, else the fragment's. One kind per screen (13: differences, 16:
 * evbevan), alike. Held nowhere in the first commit; written from those calls.
 */
class FactoryProducer(
    val fragment: Fragment,
    val ownerProducer: Lazy<ViewModelStoreOwner>,
    val kind: Int,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
