package app.args;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.r4_2;

import components.ComponentOwner;

import nl.garnolin.donaldduck.presentation.puzzle.telvenix.TelvenixActivity;

import puzzle.BasePuzzleActivity;

/**
 * Base activity with a lazily built component. The constructor registers injector index 0 and
 * casts this to TelvenixActivity, so any other subclass throws on construction.
 */
public abstract class InjectedActivity extends BasePuzzleActivity implements ComponentOwner {
    public final Object lock = new Object();
    public volatile xl.b_2 component;
    public boolean injected = false;

    public InjectedActivity() {
        addOnContextAvailableListener(new ActivityInjector((TelvenixActivity) this, 0));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return r3.j_2.W(this, super.getDefaultViewModelProviderFactory());
    }

    public r4_2 viewModelHandle;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        r4_2 holder = componentManager().d();
        this.viewModelHandle = holder;
        if (holder.e()) {
            holder.n(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Double-checked locking. component is volatile so readers outside the lock see a fully built
     * instance, and the lock keeps it to one.
     */
    public final xl.b_2 componentManager() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new xl.b_2((Activity) this);
                }
            }
        }
        return this.component;
    }

    @Override
    public final Object component() {
        return componentManager().b();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        r4_2 holder = this.viewModelHandle;
        // Covers a destroy where onCreate never stored a handle; otherwise field b of the handle
        // is cleared.
        if (holder != null) {
            holder.b = null;
        }
    }
}
