/*
 * Gives a subclass a Hilt activity component that is built on first request and shared by
 * generatedComponent, onCreate and the view-model factory. onCreate fetches the component
 * manager's SavedStateHandleHolder and seeds it with the default creation extras when it reports
 * invalid; onDestroy clears it.
 */
package app.args;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import nl.garnolin.donaldduck.presentation.puzzle.telvenix.TelvenixActivity;

import puzzle.placeholder.PuzzlePlaceholderActivity;

/**
 * Base activity with a lazily built component. The constructor registers injector index 0 and
 * casts this to TelvenixActivity, so any other subclass throws on construction.
 */
public abstract class InjectedActivity extends PuzzlePlaceholderActivity implements GeneratedComponentManager<Object> {
    public final Object lock = new Object();
    /**
     * Volatile so that the unlocked first check in componentManager sees a manager fully built by
     * another thread.
     */
    public volatile ActivityComponentManager component;
    /**
     * Read and set by ActivityInjector so that its injection branch runs only once per activity
     * instance.
     */
    public boolean injected = false;

    public InjectedActivity() {
        addOnContextAvailableListener(new ActivityInjector((TelvenixActivity) this, 0));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's activity factory, so view models can be created
        // from the component and not only by the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public SavedStateHandleHolder viewModelHandle;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // super.onCreate runs first; componentManager() then creates the manager if the injector
        // or the factory has not already done so.
        SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
        this.viewModelHandle = holder;
        if (holder.isInvalid()) {
            holder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Double-checked locking on lock: only the first caller builds the manager, and every later
     * call returns the same instance without locking.
     */
    public final ActivityComponentManager componentManager() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.component;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.viewModelHandle;
        // Covers a destroy where onCreate never stored a handle; otherwise the handle's extras are
        // cleared.
        if (holder != null) {
            holder.clear();
        }
    }
}
