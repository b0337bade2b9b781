/*
 * Base activity that wires itself into a Hilt activity component. Its constructor registers
 * ActivityCallback variant 0, so the subclass's onInit runs once the context is available. The
 * component manager is built lazily, and onCreate enables edge-to-edge before fetching the
 * saved-state holder that onDestroy clears.
 */
package app.system;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.activity.EdgeToEdge;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseActivity extends FragmentActivity implements GeneratedComponentManager<Object> {

    public SavedStateHandleHolder componentHolder;

    /**
     * Volatile so that the unlocked first null check in componentManager sees a fully published
     * manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public BaseActivity() {
        addOnContextAvailableListener(new ActivityCallback(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, factory);
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check under the lock stops two threads that both saw null from
                // creating two managers.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void initComponent(Bundle bundle) {
        super.onCreate(bundle);
        this.componentHolder = componentManager().getSavedStateHandleHolder();
        // Extras are set only when the holder reports itself invalid, using the activity's default
        // view-model creation extras.
        if (this.componentHolder.isInvalid()) {
            this.componentHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        EdgeToEdge.enable(this);
        initComponent(bundle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHolder = this.componentHolder;
        // The holder is null when onDestroy runs without initComponent having assigned it.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }

    public abstract void onInit();
}
