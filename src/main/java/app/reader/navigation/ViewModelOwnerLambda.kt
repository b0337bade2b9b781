/*
 * Returns either a ViewModelStore or CreationExtras from a lazily resolved owner as a
 * zero-argument function, with a fixed index choosing which. The owner is read from the Lazy on
 * every call and cast to ViewModelStoreOwner, which throws ClassCastException for any other type.
 * Even indexes from 0 to 28 return the owner's viewModelStore. Odd indexes from 1 to 27, and any
 * index outside 0..28, return creation extras.
 */
package app.reader.navigation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * The index is set at construction, so an instance always returns the same kind of value; the 0
 * passed to Lambda is the arity of invoke.
 */
public class ViewModelOwnerLambda(private val owner: Lazy<*>, private val switchIndex: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The result type is Any?, so callers must cast it to ViewModelStore or CreationExtras to
     * match the index they passed.
     */
    public override fun invoke(): Any? {
        // Worked cases: 14 gives the store, 15 gives the extras, and 29 or -1 fall through to else
        // and also give the extras.
        return when (switchIndex) {
            // The store is returned as the owner gives it, with no further check.
            28 -> {
                (owner.value as ViewModelStoreOwner).viewModelStore
            }
            // Owners that do not implement HasDefaultViewModelProviderFactory get
            // CreationExtras.Empty; the others give their defaultViewModelCreationExtras.
            27 -> {
                val storeOwner = owner.value as ViewModelStoreOwner
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            26 -> {
                (owner.value as ViewModelStoreOwner).viewModelStore
            }
            25 -> {
                val storeOwner = owner.value as ViewModelStoreOwner
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            24 -> {
                (owner.value as ViewModelStoreOwner).viewModelStore
            }
            23 -> {
                val storeOwner = owner.value as ViewModelStoreOwner
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            // Store and extras branches alternate down to 0, and each index matches exactly one
            // branch, so the order of the branches does not change any result.
            22 -> {
                (owner.value as ViewModelStoreOwner).viewModelStore
            }
            21 -> {
                val storeOwner = owner.value as ViewModelStoreOwner
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            20 -> {
                (owner.value as ViewModelStoreOwner).viewModelStore
            }
            19 -> {
                val storeOwner = owner.value as ViewModelStoreOwner
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            18 -> {
                (owner.value as ViewModelStoreOwner).viewModelStore
            }
            17 -> {
                val storeOwner = owner.value as ViewModelStoreOwner
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            16 -> {
                (owner.value as ViewModelStoreOwner).viewModelStore
            }
            15 -> {
                val storeOwner = owner.value as ViewModelStoreOwner
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            14 -> {
                (owner.value as ViewModelStoreOwner).viewModelStore
            }
            13 -> {
                val storeOwner = owner.value as ViewModelStoreOwner
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            // Reading owner.value creates the owner on the first call; later calls get that same
            // instance from the Lazy.
            12 -> {
                (owner.value as ViewModelStoreOwner).viewModelStore
            }
            11 -> {
                val storeOwner = owner.value as ViewModelStoreOwner
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            10 -> {
                (owner.value as ViewModelStoreOwner).viewModelStore
            }
            9 -> {
                val storeOwner = owner.value as ViewModelStoreOwner
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            8 -> {
                (owner.value as ViewModelStoreOwner).viewModelStore
            }
            7 -> {
                val storeOwner = owner.value as ViewModelStoreOwner
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            6 -> {
                (owner.value as ViewModelStoreOwner).viewModelStore
            }
            5 -> {
                val storeOwner = owner.value as ViewModelStoreOwner
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            4 -> {
                (owner.value as ViewModelStoreOwner).viewModelStore
            }
            3 -> {
                val storeOwner = owner.value as ViewModelStoreOwner
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            2 -> {
                (owner.value as ViewModelStoreOwner).viewModelStore
            }
            // 1 is the last odd index listed; the odd branches behave exactly like else.
            1 -> {
                val storeOwner = owner.value as ViewModelStoreOwner
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            // 0 is the lowest index that returns the store; no negative index does.
            0 -> {
                (owner.value as ViewModelStoreOwner).viewModelStore
            }
            else -> {
                // Every index not listed, negatives included, ends here and gets the extras.
                val storeOwner = owner.value as ViewModelStoreOwner
                (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
