package builder;

import androidx.lifecycle.SavedStateHandle;

import app.di.AppComponent2;
import app.di.DataModule;
import app.di.FeatureComponent;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the ViewModel component (DataModule) for one view model, under the app component and
 * the activity-retained component that Hilt's view model factory was made from. kind is the
 * component it builds, as its callers pass it: 18, the ViewModel component.
 */
public final class ComponentBuilder implements ViewModelComponentBuilder {

    public final AppComponent2 app;

    public final FeatureComponent parent;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public final int kind;

    public ComponentBuilder(AppComponent2 app, FeatureComponent parent, int kind) {
        this.app = app;
        this.parent = parent;
        this.kind = kind;
    }

    @Override
    public final ComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public final ComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
        return this;
    }

    @Override
    public final ViewModelComponent build() {
        Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
        return new DataModule(this.app, this.parent, this.savedStateHandle);
    }

}
