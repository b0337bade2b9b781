/*
 * Collects the fragment Hilt hands in and, on build, makes a ScreenComponent from the app,
 * retained-feature and app component objects given at construction. The fragment setter must run
 * before build. It returns the builder itself so the two calls chain.
 */
package builder;

import androidx.fragment.app.Fragment;

import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.FeatureComponent;
import app.di.ScreenComponent;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the fragment component (ScreenComponent) under one activity component.
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {

    public final AppComponent2 app;

    public final FeatureComponent parent;

    public final AppComponent component;

    public Fragment fragment;

    public FragmentComponentBuilderImpl(AppComponent2 app, FeatureComponent parent, AppComponent component) {
        this.app = app;
        this.parent = parent;
        this.component = component;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
        // A null fragment throws here, at the setter, so build's check catches only a setter that
        // was never called.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        // The fragment itself is not passed to the new component; build only requires that it was
        // set.
        return new ScreenComponent(app, parent, component);
    }
}
