package builder;

import android.view.View;

import app.di.DelegatingProvider;
import app.di.FeatureComponent;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the view component (DelegatingProvider) of a view in an activity: the views that are
 * injected read the retained component's bindings through it.
 */
public final class ViewComponentBuilderImpl implements ViewComponentBuilder {

    public final FeatureComponent parent;

    public View view;

    public ViewComponentBuilderImpl(FeatureComponent parent) {
        this.parent = parent;
    }

    @Override
    public ViewComponentBuilderImpl view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public ViewComponent build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new DelegatingProvider(parent);
    }
}
