/*
 * Base activity that wires Hilt injection into the puzzle activity. It lazily owns an
 * ActivityComponentManager, exposes its generated component, routes view-model creation through
 * Hilt's default factories, and manages a SavedStateHandleHolder between onCreate and onDestroy.
 * Injection is requested by an ActivityInjector registered as a context-available listener, which
 * fires during super.onCreate.
 */
package app.puzzle4;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.args.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import nl.garnolin.donaldduck.presentation.puzzle.shuffle.PuzzleActivity;

import puzzle.placeholder.PuzzlePlaceholderActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends PuzzlePlaceholderActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder bundleHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        super();
        
        // The cast requires every concrete subclass to be a PuzzleActivity, otherwise construction
        // fails with ClassCastException.
        addOnContextAvailableListener(new ActivityInjector((PuzzleActivity)this, 0x11));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models requested from this activity go through
        // Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, which has already run the context-available listeners.
        this.bundleHolder = this.getComponentManager().getSavedStateHandleHolder();
        // Creation extras are passed to the holder only when isInvalid() returns true.
        if (this.bundleHolder.isInvalid()) {
            this.bundleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.bundleHolder;
        // Null when onCreate never reached the assignment, so onDestroy must not assume it.
        if (holder != null) {
            // Clears the holder's extras once the activity is gone.
            holder.clear();
        }
    }

    // lazily created with double-checked locking
    public final ActivityComponentManager getComponentManager() {
        // The field is volatile so this unlocked first read sees a fully built manager; the second
        // check under the lock stops two threads from each creating one.
        if(this.componentManager == null) {
            Object object0 = this.componentLock;
            synchronized(object0) {
                if(this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(((Activity)this));
                }
            }
        }
        return this.componentManager;
    }
}
