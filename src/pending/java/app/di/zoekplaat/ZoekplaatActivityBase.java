package app.di.zoekplaat;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.r4_2;

import app.args.ActivityInjector;

import puzzle.placeholder.PuzzlePlaceholderActivity;

import nl.garnolin.donaldduck.presentation.puzzle.zoekplaat.ZoekplaatActivity;

import app.database3.j_2;

/**
 * Base for the zoekplaat activity. Its constructor casts this to ZoekplaatActivity, so every
 * subclass must be one.
 */
public abstract class ZoekplaatActivityBase extends PuzzlePlaceholderActivity implements zl.b_2 {

    public volatile xl.b_2 component;

    public final Object lock;

    public boolean loadReady;

    public r4_2 savedState;

    public ZoekplaatActivityBase() {
        super();

        this.lock = new Object();
        this.loadReady = false;
        addOnContextAvailableListener(new ActivityInjector((ZoekplaatActivity) this, 9));
    }

    public final xl.b_2 getComponentManager() {
        // The volatile field plus a second check under the lock make sure only one component is
        // ever built, even when threads race.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new xl.b_2(this);
                }
            }
        }
        return this.component;
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return j_2.W(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        xl.b_2 manager = getComponentManager();
        r4_2 savedStateHolder = manager.d();
        this.savedState = savedStateHolder;
        if (savedStateHolder.e()) {
            savedStateHolder.n(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        r4_2 saved = this.savedState;
        // savedState is still null if onCreate never stored it.
        if (saved != null) {
            saved.b = null;
        }
    }
}
