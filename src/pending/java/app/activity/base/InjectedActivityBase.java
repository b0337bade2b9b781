package app.activity.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.r4_2;

import nl.garnolin.donaldduck.presentation.MainActivity;
import nl.garnolin.donaldduck.presentation.privovan.benefits.PrivoVanBenefitsActivity;
import nl.garnolin.donaldduck.presentation.privovan.qr.PrivoVanQrCodeActivity;
import nl.garnolin.donaldduck.presentation.profile.overview.ProfileOverviewActivity;
import nl.garnolin.donaldduck.presentation.reader.ReaderActivity;

import app.args.ActivityInjector;

import app.database3.j_2;

import ui.ItemActionLambda;

/**
 * Base activity shared by several screens; {@link #kind} selects the screen.
 */
public abstract class InjectedActivityBase extends ItemActionLambda implements zl.b_2 {

    /**
     * Selects the concrete activity. It must match the subclass, because the constructor casts
     * this to the type chosen by kind.
     */
    public final int kind;
    /**
     * Volatile, so a thread that sees a non-null manager outside the lock also sees it fully
     * built.
     */
    public volatile xl.b_2 componentManager;
    /**
     * Guards the first creation of componentManager only; reads after that skip the lock.
     */
    public final Object lock;
    public boolean injected;
    public r4_2 controller;

    public InjectedActivityBase(int kind) {
        this.kind = kind;

        lock = new Object();
        injected = false;
        // Kinds 1 to 4 expect the QR code, profile overview, main and reader activities. Kind 0
        // and any other value fall to the default and expect PrivoVanBenefitsActivity. A kind that
        // does not match the subclass throws ClassCastException here, at construction.
        switch (kind) {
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
     * Every kind returns the same result, taken from the lazily created component manager.
     */
    @Override
    public final Object b() {
        switch (kind) {
            case 0:
                return getComponentManager().b();
            case 1:
                return getComponentManager().b();
            case 2:
                return getComponentManager().b();
            case 3:
                return getComponentManager().b();
            default:
                return getComponentManager().b();
        }
    }

    /**
     * Double-checked creation: the second null check inside the lock stops two threads that both
     * saw null from each building a manager.
     */
    private final xl.b_2 obtainComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new xl.b_2(this);
                }
            }
        }
        return componentManager;
    }

    private final xl.b_2 obtainQrCodeComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new xl.b_2(this);
                }
            }
        }
        return componentManager;
    }

    private final xl.b_2 obtainProfileOverviewComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new xl.b_2(this);
                }
            }
        }
        return componentManager;
    }

    private final xl.b_2 obtainMainComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new xl.b_2(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Every branch creates the manager the same way, so each activity holds at most one for its
     * lifetime.
     */
    public final xl.b_2 getComponentManager() {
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
                            componentManager = new xl.b_2(this);
                        }
                    }
                }
                return componentManager;
        }
    }

    /**
     * Every kind passes the superclass factory through j_2.W and returns the result.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (kind) {
            case 0:
                return j_2.W(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return j_2.W(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return j_2.W(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return j_2.W(this, super.getDefaultViewModelProviderFactory());
            default:
                return j_2.W(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (kind) {
            case 0:
                // super.onCreate runs before the controller is fetched. n() receives the creation
                // extras only when e() returns true.
                super.onCreate(savedInstanceState);
                controller = getComponentManager().d();
                if (controller.e()) {
                    controller.n(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
            case 1:
                super.onCreate(savedInstanceState);
                controller = getComponentManager().d();
                if (controller.e()) {
                    controller.n(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
            case 2:
                super.onCreate(savedInstanceState);
                controller = getComponentManager().d();
                if (controller.e()) {
                    controller.n(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
            case 3:
                super.onCreate(savedInstanceState);
                controller = getComponentManager().d();
                if (controller.e()) {
                    controller.n(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
            default:
                super.onCreate(savedInstanceState);
                controller = getComponentManager().d();
                if (controller.e()) {
                    controller.n(getDefaultViewModelCreationExtras());
                    break;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        switch (kind) {
            case 0: {
                // After super.onDestroy, only the controller's b field is cleared; the controller
                // field itself keeps its reference.
                super.onDestroy();
                r4_2 holder = controller;
                // Controller is still null if onCreate never reached the assignment, so it is
                // checked before use.
                if (holder != null) {
                    holder.b = null;
                }
                break;
            }
            case 1: {
                super.onDestroy();
                r4_2 holder = controller;
                if (holder != null) {
                    holder.b = null;
                }
                break;
            }
            case 2: {
                super.onDestroy();
                r4_2 holder = controller;
                if (holder != null) {
                    holder.b = null;
                }
                break;
            }
            case 3: {
                super.onDestroy();
                r4_2 holder = controller;
                if (holder != null) {
                    holder.b = null;
                }
                break;
            }
            default: {
                super.onDestroy();
                r4_2 holder = controller;
                if (holder != null) {
                    holder.b = null;
                }
                break;
            }
        }
    }
}
