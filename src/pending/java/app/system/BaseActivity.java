package app.system;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.database3.CursorUtil;
import app.di.ComponentManagerOwner;
import app.lifecycle.Api;
import app.lifecycle.LifecycleActivity;

import com.google.android.gms.internal.measurement.r4_2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseActivity extends LifecycleActivity implements ComponentManagerOwner {

    public r4_2 componentHolder;

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public BaseActivity() {
        // Registered in the constructor so onInit runs once the context becomes available.
        addOnContextAvailableListener(new ActivityCallback(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return CursorUtil.attachFactory(this, factory);
    }

    /**
     * Double-checked locking: the volatile field and lock make sure only one manager is created,
     * even with concurrent callers.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void initComponent(Bundle bundle) {
        super.onCreate(bundle);
        this.componentHolder = componentManager().d();
        if (this.componentHolder.e()) {
            this.componentHolder.n(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This call runs before super.onCreate, which happens inside initComponent.
        Api.onActivityCreated(this);
        initComponent(bundle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        r4_2 savedStateHolder = this.componentHolder;
        if (savedStateHolder != null) {
            // The holder stays null if initComponent never ran, hence the check before clearing
            // its field.
            savedStateHolder.b = null;
        }
    }

    public abstract void onInit();
}
