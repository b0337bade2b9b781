package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the ViewModel component (DataModule) for one view model, under the app component and
 * the activity-retained component that Hilt's view model factory was made from.
 */
public final class DataModuleBuilder implements ViewModelComponentBuilder {

    public final AppComponent2 app;

    public final FeatureComponent parent;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public DataModuleBuilder(AppComponent2 app, FeatureComponent parent) {
        this.app = app;
        this.parent = parent;
    }

    @Override
    public final DataModuleBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public final DataModuleBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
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
