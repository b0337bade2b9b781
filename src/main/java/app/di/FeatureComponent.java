/*
 * Builds the retained component that Hilt keeps across activity recreation, holding the
 * application component and five bindings resolved by ProviderFactory. Each binding is wrapped at
 * construction, four in DoubleCheck and index 3 in SingleCheck, so each is built on its first
 * get() and reused afterwards.
 */
package app.di;

import builder.ActivityComponentBuilderImpl;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

public final class FeatureComponent implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    public final FeatureComponent self = this;

    public final AppComponent2 app;

    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public final Provider fourthProvider;

    public final Provider fifthProvider;

    public FeatureComponent(AppComponent2 app) {
        this.app = app;
        // Field names do not follow indexes: fourthProvider wraps index 2 and thirdProvider index
        // 3. Index 2's factory reads thirdProvider through its parent, which works because that
        // read happens in get(), after all five fields are set.
        this.firstProvider = DoubleCheck.provider(new ProviderFactory(app, this, 0));
        this.secondProvider = DoubleCheck.provider(new ProviderFactory(app, this, 1));
        // SingleCheck takes no lock, so two threads racing on the first get() may each build an
        // object; DoubleCheck synchronizes and builds one.
        this.thirdProvider = SingleCheck.provider(new ProviderFactory(app, this, 3));
        this.fourthProvider = DoubleCheck.provider(new ProviderFactory(app, this, 2));
        this.fifthProvider = DoubleCheck.provider(new ProviderFactory(app, this, 4));
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(app, this);
    }

    // The retained lifecycle is the index-0 binding, one per retained component.
    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) firstProvider.get();
    }

}
