/*
 * Provides Dagger Hilt injection for several activity subclasses through one base class. The int
 * kind passed by the subclass picks which cast and which ActivityInjector code is registered as a
 * context-available listener. The ActivityComponentManager is created lazily on first request and
 * then reused, and generatedComponent and onCreate both reach it through getComponentManager.
 * onCreate stores the manager's saved-state holder in controller after the superclass has run, and
 * onDestroy clears that holder after the superclass teardown.
 */
package app.activity.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import nl.garnolin.donaldduck.presentation.MainActivity;
import nl.garnolin.donaldduck.presentation.privovan.benefits.PrivoVanBenefitsActivity;
import nl.garnolin.donaldduck.presentation.privovan.qr.PrivoVanQrCodeActivity;
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity;
import nl.garnolin.donaldduck.presentation.reader.ReaderActivity;

import app.args.ActivityInjector;


/**
 * Base activity shared by several screens; {@link #kind} selects the screen.
 */
public abstract class InjectedActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Set once by the subclass constructor. The constructor's switch handles 1 to 4 and sends 0 to
     * its default; every other switch here handles 0 to 3 and sends 4 to its default.
     */
    public final int kind;
    /**
     * Null until the first getComponentManager call. It is volatile so that a thread reading it as
     * non-null also sees a fully constructed manager, which the unlocked first check relies on.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Monitor for creating componentManager, allocated in the constructor before any listener is
     * registered.
     */
    public final Object lock;
    public boolean injected;
    /**
     * Null until onCreate assigns it, which is why onDestroy tests it before clearing.
     */
    public SavedStateHandleHolder controller;

    public InjectedActivityBase(int kind) {
        this.kind = kind;

        lock = new Object();
        injected = false;
        // Kinds 1 to 4 expect the QR code, profile overview, main and reader activities. Kind 0
        // and any other value fall to the default and expect PrivoVanBenefitsActivity. A kind that
        // does not match the subclass throws ClassCastException here, at construction.
        switch (kind) {
            // Each case casts this to the subclass and pairs it with a distinct ActivityInjector
            // code: 4, 5, 10, 12, and 3 in the default.
            case 1:
                addOnContextAvailableListener(new ActivityInjector((PrivoVanQrCodeActivity) this, 4));
                break;
            case 2:
                addOnContextAvailableListener(new ActivityInjector((ProfileOverviewActivity) this, 5));
                break;
            case 3:
                addOnContextAvailableListener(new ActivityInjector((MainActivity) this, 10));
                break;
            case 4:
                addOnContextAvailableListener(new ActivityInjector((ReaderActivity) this, 12));
                break;
            default:
                addOnContextAvailableListener(new ActivityInjector((PrivoVanBenefitsActivity) this, 3));
                break;
        }
    }

    /**
     * Every kind returns the component of the same lazily created manager, so the result does not
     * depend on kind.
     */
    @Override
    public final Object generatedComponent() {
        switch (kind) {
            case 0:
                return getComponentManager().generatedComponent();
            case 1:
                return getComponentManager().generatedComponent();
            case 2:
                return getComponentManager().generatedComponent();
            case 3:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    /**
     * Double-checked creation: the unlocked null test skips locking once the manager exists, and
     * the second test under the lock stops racing threads from each building one. If threads A and
     * B both see null, A builds the manager inside the lock, and B, entering next, finds it set
     * and returns A's instance.
     */
    private final ActivityComponentManager obtainComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Same creation logic as obtainComponentManager on the same field and lock, so the first
     * helper to run fixes the instance that every later call returns.
     */
    private final ActivityComponentManager obtainQrCodeComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached for kind 2; the creation logic is identical.
     */
    private final ActivityComponentManager obtainProfileOverviewComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Reached for kind 3; the creation logic is identical.
     */
    private final ActivityComponentManager obtainMainComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Routes kinds 0 to 3 to the helpers and handles any other kind inline with the same
     * double-checked steps. All paths share componentManager and lock, so at most one manager is
     * built per activity instance.
     */
    public final ActivityComponentManager getComponentManager() {
        switch (kind) {
            case 0:
                return obtainComponentManager();
            case 1:
                return obtainQrCodeComponentManager();
            case 2:
                return obtainProfileOverviewComponentManager();
            case 3:
                return obtainMainComponentManager();
            default:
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

    /**
     * Every kind passes the superclass factory through DefaultViewModelFactories.getActivityFactory and returns the result.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (kind) {
            case 0:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * The kind only picks the branch; every branch runs the same three steps in the same order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (kind) {
            case 0:
                // super.onCreate runs before the controller is fetched. setExtras() receives the
                // creation extras only when isInvalid() returns true.
                super.onCreate(savedInstanceState);
                // If nothing has asked for the manager yet, this call creates it.
                controller = getComponentManager().getSavedStateHandleHolder();
                if (controller.isInvalid()) {
                    controller.setExtras(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
            case 1:
                super.onCreate(savedInstanceState);
                controller = getComponentManager().getSavedStateHandleHolder();
                if (controller.isInvalid()) {
                    controller.setExtras(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
            case 2:
                super.onCreate(savedInstanceState);
                controller = getComponentManager().getSavedStateHandleHolder();
                if (controller.isInvalid()) {
                    controller.setExtras(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
            case 3:
                super.onCreate(savedInstanceState);
                controller = getComponentManager().getSavedStateHandleHolder();
                if (controller.isInvalid()) {
                    controller.setExtras(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
            default:
                super.onCreate(savedInstanceState);
                controller = getComponentManager().getSavedStateHandleHolder();
                if (controller.isInvalid()) {
                    controller.setExtras(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
        }
    }

    /**
     * Every branch is the same, so the kind has no effect on teardown.
     */
    @Override
    public void onDestroy() {
        switch (kind) {
            case 0: {
                // After super.onDestroy, only the controller's holder is cleared; the controller
                // field itself keeps its reference.
                super.onDestroy();
                SavedStateHandleHolder holder = controller;
                // A controller that is still null, because onCreate never reached its assignment,
                // is skipped.
                if (holder != null) {
                    holder.clear();
                }
                break;
            }
            case 1: {
                super.onDestroy();
                SavedStateHandleHolder holder = controller;
                if (holder != null) {
                    holder.clear();
                }
                break;
            }
            case 2: {
                super.onDestroy();
                SavedStateHandleHolder holder = controller;
                if (holder != null) {
                    holder.clear();
                }
                break;
            }
            case 3: {
                super.onDestroy();
                SavedStateHandleHolder holder = controller;
                if (holder != null) {
                    holder.clear();
                }
                break;
            }
            default: {
                super.onDestroy();
                SavedStateHandleHolder holder = controller;
                if (holder != null) {
                    holder.clear();
                }
                break;
            }
        }
    }

    /**
     * Whether the screen draws under the system bars (the reader
     * answers true). The base screens answer false.
     */
    public boolean isFullScreen() {
        return false;
    }
}
