/*
 * Wires the word-finder activity into Hilt. The constructor registers an injector that runs once a
 * context is available, and a lazily built ActivityComponentManager serves the component. onCreate
 * and onDestroy bind and release the component's saved-state holder. Code should call
 * getActivityComponent rather than read generatedComponent directly, because the field stays null
 * until that first call.
 */
package app.wordfinder2;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider.Factory;

import app.args.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderActivity;

import puzzle.placeholder.PuzzlePlaceholderActivity;

public abstract class WordfinderBaseActivity extends PuzzlePlaceholderActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder componentManager;
    /**
     * volatile so that a thread seeing a non-null value also sees a fully constructed manager,
     * which the unlocked first check relies on.
     */
    public volatile ActivityComponentManager generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public WordfinderBaseActivity() {
        addOnContextAvailableListener(new ActivityInjector((WordfinderActivity) this, 6));
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponent().generatedComponent();
    }

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate that Hilt's activity factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponentManager activityComponent = getActivityComponent();
        SavedStateHandleHolder savedStateHolder = activityComponent.getSavedStateHandleHolder();
        this.componentManager = savedStateHolder;
        // Extras are handed to the holder only while it reports itself invalid, and a valid holder
        // is left untouched.
        if (savedStateHolder.isInvalid()) {
            savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHolder = this.componentManager;
        // The null check covers a destroy that happens before onCreate has assigned the holder.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }

    public final ActivityComponentManager getActivityComponent() {
        // Double-checked locking: the component is created once on first use
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.generatedComponent;
    }
}
