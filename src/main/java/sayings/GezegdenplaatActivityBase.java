/*
 * Gives the evbevan activity a lazily built Hilt component and ties that component's saved-state
 * holder to the activity's lifecycle. The constructor queues injection for when a context becomes
 * available. getComponentManager builds a single ActivityComponentManager, which
 * generatedComponent and onCreate both use. onCreate then keeps the manager's holder and, if the
 * holder is invalid, gives it the default view-model creation extras, and onDestroy clears it.
 */
package sayings;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import app.args.ActivityInjector;

import puzzle.placeholder.PuzzlePlaceholderActivity;

import nl.garnolin.donaldduck.presentation.puzzle.evbevan.EvbevanActivity;


/**
 * Base for the evbevan (gezegdenplaat) activity (EvbevanActivity extends it), in the shape of its
 * siblings (app.di.differences.DifferencesActivityBase, app.di.zoekplaat.ZoekplaatActivityBase):
 * its constructor registers
 * ActivityInjector case 11, which casts this to EvbevanActivity and sets injected once.
 */
public abstract class GezegdenplaatActivityBase extends PuzzlePlaceholderActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile, so that the unlocked first check in getComponentManager sees a manager that
     * another thread has fully built.
     */
    public volatile ActivityComponentManager component;

    public final Object lock;

    public boolean injected;

    public SavedStateHandleHolder savedState;

    public GezegdenplaatActivityBase() {
        super();

        this.lock = new Object();
        this.injected = false;
        // The cast requires every instance to be an EvbevanActivity; any other subclass throws a
        // ClassCastException here, during construction.
        addOnContextAvailableListener(new ActivityInjector((EvbevanActivity) this, 11));
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new ActivityComponentManager(this);
                }
            }
        }
        return this.component;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default factory, so the activity's view models are created
        // through the component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityComponentManager manager = getComponentManager();
        SavedStateHandleHolder savedStateHolder = manager.getSavedStateHandleHolder();
        this.savedState = savedStateHolder;
        if (savedStateHolder.isInvalid()) {
            savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This is null when onCreate never ran, and then there is nothing to clear.
        SavedStateHandleHolder saved = this.savedState;
        if (saved != null) {
            saved.clear();
        }
    }
}
