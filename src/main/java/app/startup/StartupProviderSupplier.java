/*
 * Supplies one of three ViewModel-related objects from the startup activity on each invoke, chosen
 * by the index fixed at construction: 0 gives the default factory, 1 gives the view model store,
 * and anything else gives the default creation extras.
 */
package app.startup;

import nl.garnolin.donaldduck.presentation.onboarding.startup.StartupActivity;

public final class StartupProviderSupplier implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final StartupActivity activity;

    public StartupProviderSupplier(StartupActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            // Negative indexes and any value above 1 also land here.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
