/*
 * Keeps the app component and, once Hilt supplies a SavedStateHandleHolder, builds a
 * FeatureComponent from that app component alone. Calls go in order: savedStateHandleHolder first,
 * then build. Calling build without a holder fails Dagger's builder-requirement check.
 */
package builder;

import app.di.AppComponent2;
import app.di.FeatureComponent;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builds the activity-retained component (FeatureComponent) of the app's component; Hilt's
 * ActivityRetainedComponentManager asks for one per retained activity scope.
 */
public final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {

    public final AppComponent2 app;

    public SavedStateHandleHolder savedStateHandleHolder;

    public RetainedComponentBuilder(AppComponent2 app) {
        this.app = app;
    }

    @Override
    public RetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // A null holder throws here rather than later in build.
        this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        // Each build makes a fresh FeatureComponent; the holder is checked but not passed in.
        return new FeatureComponent(app);
    }
}
