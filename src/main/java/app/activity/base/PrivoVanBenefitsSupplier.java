/*
 * Supplies one view-model dependency of the held activity, chosen by kind: 0 gives its default
 * ViewModelProvider factory, 1 its ViewModelStore, and any other value its default creation
 * extras. Nothing is cached, so each invoke asks the activity again.
 */
package app.activity.base;

import kotlin.jvm.functions.Function0;

import nl.garnolin.donaldduck.presentation.privovan.benefits.PrivoVanBenefitsActivity;

public final class PrivoVanBenefitsSupplier implements Function0 {

    public final int kind;
    public final PrivoVanBenefitsActivity activity;

    public PrivoVanBenefitsSupplier(PrivoVanBenefitsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
