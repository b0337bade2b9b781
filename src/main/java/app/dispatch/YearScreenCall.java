package app.dispatch;

import androidx.compose.runtime.Composer;

import app.util3.EditionComposables;
import presentation.OverviewViewModel;

/**
 * EditionComposables.editionYearScreen (Kotlin @Composable source) in the shape the compiler gives
 * it (view model, composer, changed), for DispatchLambda kinds 11 and 12, which call it so: Kotlin
 * code outside a composable cannot make that call.
 */
final class YearScreenCall {
    private YearScreenCall() {
    }

    static void call(OverviewViewModel model, Composer composer, int changed) {
        EditionComposables.INSTANCE.editionYearScreen(model, composer, changed);
    }
}
