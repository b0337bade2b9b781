package presentation.suducku;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.args.ActivityInjector;

import app.components.ComponentManagerOwner;
import app.components.managers.ActivityComponentProvider;

import app.database3.CursorUtil;

import com.google.android.gms.internal.measurement.SavedStateHolder;

import nl.garnolin.donaldduck.presentation.puzzle.suducku.SuduckuActivity;

import puzzle.placeholder.PuzzlePlaceholderActivity;

public abstract class SuduckuBaseActivity extends PuzzlePlaceholderActivity implements
        ComponentManagerOwner {
    public volatile ActivityComponentProvider componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public SavedStateHolder savedStateHolder;

    public SuduckuBaseActivity() {
        super();
        // The injector runs once a context is available. The cast fails unless this is a
        // SuduckuActivity.
        addOnContextAvailableListener(new ActivityInjector((SuduckuActivity) this, 2));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return CursorUtil.wrapFactory(this, defaultFactory);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs the component manager, so it runs after super.onCreate.
        savedStateHolder = this.getComponentManager().createSavedStateHolder();

        // Restore is skipped unless the holder asks for it.
        if (savedStateHolder.shouldRestore()) {
            savedStateHolder.restore(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Null if onCreate never reached the assignment. Clearing owner drops the holder's
        // reference to its owner.
        SavedStateHolder holder = savedStateHolder;
        if (holder != null) {
            holder.owner = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    /**
     * Double-checked lazy creation: the volatile field plus the lock build at most one provider
     * across threads.
     */
    public final ActivityComponentProvider getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentProvider((Activity) this);
                }
            }
        }
        return componentManager;
    }
}
