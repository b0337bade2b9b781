package parcel;

import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Hilt's view-model factory for the owner, with the composer passed by hand (used by the login's
 * LoginScreen, whose view model is a Hilt one).
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    public static ViewModelProvider.Factory viewModelFactory(ViewModelStoreOwner owner, Composer composer) {
        return HiltViewModelKt.createHiltViewModelFactory(owner, composer, 0);
    }
}
