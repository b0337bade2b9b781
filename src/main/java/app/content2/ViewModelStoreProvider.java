/*
 * Zero-argument function bound to an activity. Depending on the kind code fixed at construction,
 * it yields either the activity's ViewModelStore or its default creation extras.
 */
package app.content2;

import kotlin.jvm.functions.Function0;

import nl.garnolin.donaldduck.presentation.MainActivity;

public final class ViewModelStoreProvider implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public ViewModelStoreProvider(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 selects the store. Every other value falls to the creation extras.
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
