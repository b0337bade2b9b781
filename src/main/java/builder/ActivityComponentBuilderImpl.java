/*
 * Collects the activity for a new activity component, then builds an AppComponent from the app
 * component and the retained parent component given to the constructor.
 */
package builder;

import android.app.Activity;

import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.FeatureComponent;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the activity component (AppComponent) under one retained component.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {

    public final AppComponent2 app;

    public final FeatureComponent parent;

    public Activity activity;

    public ActivityComponentBuilderImpl(AppComponent2 app, FeatureComponent parent) {
        this.app = app;
        this.parent = parent;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
        // A null activity throws at once, so the check in build() fails only when activity() was
        // never called.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        // The activity is checked but not handed on; the component is made from app and parent
        // alone.
        return new AppComponent(app, parent);
    }
}
