package lifecycle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The lifecycle library's composables in their compiled form, for the login's LoginScreen, which
 * passes the composer by hand.
 */
public final class LifecycleCompose {
    private LifecycleCompose() {
    }

    public static ViewModel viewModel(KClass<? extends ViewModel> modelClass, ViewModelStoreOwner owner,
            ViewModelProvider.Factory factory, CreationExtras extras, Composer composer) {
        return ViewModelKt.viewModel((KClass) modelClass, owner, null, factory, extras, composer, 0, 0);
    }

    /** The flow's value as state while the lifecycle is started (owner, state and context defaulted). */
    public static <T> State<T> collectAsState(StateFlow<? extends T> flow, Composer composer) {
        return FlowExtKt.collectAsStateWithLifecycle(flow, (androidx.lifecycle.LifecycleOwner) null, null, null, composer, 0, 7);
    }
}
