package app.wordfinder2;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider.Factory;

import app.args.ActivityInjector;

import com.google.android.gms.internal.measurement.r4_2;

import nl.garnolin.donaldduck.presentation.puzzle.wordfinder.WordfinderActivity;

import puzzle.placeholder.PuzzlePlaceholderActivity;

public abstract class WordfinderBaseActivity extends PuzzlePlaceholderActivity implements zl.b_2 {
    public r4_2 componentManager;
    /**
     * volatile is what lets the unlocked null check in getActivityComponent see a fully built
     * component created on another thread.
     */
    public volatile xl.b_2 generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public WordfinderBaseActivity() {
        // The injector runs once a context is available, which ComponentActivity signals inside
        // super.onCreate, before the component lookup below.
        addOnContextAvailableListener(new ActivityInjector((WordfinderActivity) this, 6));
    }

    @Override
    public final Object b() {
        return getActivityComponent().b();
    }

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        return r3.j_2.W(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xl.b_2 activityComponent = getActivityComponent();
        r4_2 savedStateHolder = activityComponent.d();
        this.componentManager = savedStateHolder;
        if (savedStateHolder.e()) {
            savedStateHolder.n(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        r4_2 savedStateHolder = this.componentManager;
        // componentManager is still null if onCreate never reached its assignment, so the check
        // avoids a crash on early destroy.
        if (savedStateHolder != null) {
            savedStateHolder.b = null;
        }
    }

    public final xl.b_2 getActivityComponent() {
        // Double-checked locking: the component is created once on first use
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new xl.b_2((Activity) this);
                }
            }
        }
        return this.generatedComponent;
    }
}
