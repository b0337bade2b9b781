package viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.w_2;

public abstract class ViewModelFactories {
    public static OwnerStoreManager create(w_2 owner) {
        // The owner must also implement ViewModelStoreOwner, or this cast throws
        // ClassCastException.
        return new OwnerStoreManager(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
