/*
 * Base activity for the sudoku screen that wires Hilt injection and view-model support into the
 * activity's lifecycle. The constructor registers an injector that runs once a context is
 * available. The component manager is created lazily on first use and is shared by onCreate and
 * generatedComponent. onCreate takes the saved-state holder from that manager and primes it with
 * creation extras when it is invalid. onDestroy clears the holder.
 */
package presentation.suducku;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.args.ActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuActivity;

import puzzle.placeholder.PuzzlePlaceholderActivity;

public abstract class SuduckuBaseActivity extends PuzzlePlaceholderActivity implements
        GeneratedComponentManager<Object> {
    /**
     * Volatile, so a thread that sees it non-null also sees a fully built manager; this is what
     * makes the double-checked creation below work.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHolder;

    public SuduckuBaseActivity() {
        super();
        // The cast means only SuduckuActivity instances can be built from this base; any other
        // subclass throws ClassCastException here.
        addOnContextAvailableListener(new ActivityInjector((SuduckuActivity) this, 2));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory so that view models are created through Hilt's activity
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the component manager exists before view models ask
        // for saved state.
        savedStateHolder = this.getComponentManager().getSavedStateHandleHolder();

        // Extras are set only when the holder is invalid; a valid holder keeps the extras it
        // already has.
        if (savedStateHolder.isInvalid()) {
            savedStateHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The holder stays null if onCreate never reached the assignment, so the null check lets
        // onDestroy run safely in that case.
        SavedStateHandleHolder holder = savedStateHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The first test skips the lock once the manager exists, and the
        // second test stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }
}
