/*
 * Gives Hilt-injected activities a shared base. The constructor registers an ActivityInjector that
 * runs once a context is available, and each activity lazily owns one ActivityComponentManager.
 * That manager supplies the activity's generated component, its view-model factory and its
 * SavedStateHandleHolder. The holder is taken in onCreate after super.onCreate and cleared in
 * onDestroy after super.onDestroy. The variant passed to the constructor picks which concrete
 * activity the injector is built for; every other method runs the same steps for every variant.
 */
package app.di.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import app.args.ActivityInjector;

import nl.garnolin.donaldduck.presentation.advent.AdventCalendarActivity;
import nl.garnolin.donaldduck.presentation.posts.preview.PostPreviewActivity;


public abstract class InjectedActivityBase extends ScreenBaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked null test in the double-checked creation sees a manager fully
     * built by another thread; it stays null until the first getComponentManager call.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Guards creation of componentManager; both creation paths lock this same object and write the
     * same field, so only one manager is ever stored.
     */
    public final Object lock;

    public SavedStateHandleHolder savedStateHolder;

    public boolean injected;
    public final int variant;

    /**
     * The subclass must really be an AdventCalendarActivity when variant is 1 and a
     * PostPreviewActivity otherwise, or the cast throws ClassCastException while the activity is
     * being constructed.
     */
    public InjectedActivityBase(int variant) {
        super();
        this.variant = variant;

        lock = new Object();
        injected = false;

        // variant 1 serves the advent calendar, every other value the post preview
        switch (variant) {
            default: {
                // ComponentActivity fires context-available listeners inside its own onCreate, so
                // injection has run before any code that follows super.onCreate.
                addOnContextAvailableListener(new ActivityInjector((PostPreviewActivity) this, 7));
                break;
            }
            case 1: {
                addOnContextAvailableListener(new ActivityInjector((AdventCalendarActivity) this, 16));
                break;
            }
        }
    }

    /**
     * Variant 0 goes through createComponentManager and other variants inline the same
     * double-checked creation; both read and write the one field under the one lock, so repeated
     * calls return the same instance.
     */
    public final ActivityComponentManager getComponentManager() {
        switch (variant) {
            case 0: {
                return createComponentManager();
            }
            default: {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ActivityComponentManager(this);
                        }
                    }
                }
                return componentManager;
            }
        }
    }

    private final ActivityComponentManager createComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        switch (variant) {
            case 0: {
                return getComponentManager().generatedComponent();
            }
            default: {
                return getComponentManager().generatedComponent();
            }
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (variant) {
            case 0: {
                // The superclass's default factory is handed to Hilt as the delegate its factory
                // wraps.
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            }
            default: {
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        switch (variant) {
            case 0: {
                super.onCreate(bundle);
                // The holder is kept in a field so onDestroy can reach it. The creation extras are
                // passed to setExtras only when isInvalid() reports true.
                SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
                this.savedStateHolder = holder;
                if (holder.isInvalid()) {
                    holder.setExtras(getDefaultViewModelCreationExtras());
                }
                break;
            }
            default: {
                super.onCreate(bundle);
                SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
                this.savedStateHolder = holder;
                if (holder.isInvalid()) {
                    holder.setExtras(getDefaultViewModelCreationExtras());
                }
                break;
            }
        }
    }

    @Override
    public final void onDestroy() {
        switch (variant) {
            case 0: {
                super.onDestroy();
                // Null if onCreate never reached the assignment; clear is then skipped.
                SavedStateHandleHolder holder = this.savedStateHolder;
                if (holder != null) {
                    holder.clear();
                }
                break;
            }
            default: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedStateHolder;
                if (holder != null) {
                    holder.clear();
                }
                break;
            }
        }
    }
}
