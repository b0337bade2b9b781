/*
 * Builds an OwnerStoreManager from a lifecycle owner that must also be a ViewModelStoreOwner, or
 * the cast throws.
 */
package viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

public abstract class ViewModelFactories {
    public static OwnerStoreManager create(LifecycleOwner owner) {
        return new OwnerStoreManager(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
