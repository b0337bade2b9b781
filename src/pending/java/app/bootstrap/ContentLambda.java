package app.bootstrap;

import app.ui.LoadingIndicatorKt;

import bp.n_2;

import app.state.r_2;

import lo.b0_2;

/**
 * Stateless; one shared INSTANCE backs the composable in ComposableSingletons.
 */
public final class ContentLambda implements n_2 {
    public static final ContentLambda INSTANCE = new ContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r_2 composer = (r_2) obj;
        // Skip the group when the changed flags allow it and the composer is skipping.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.z()) {
            LoadingIndicatorKt.ShowLoadingIndicator(0, composer);
        } else {
            composer.Q();
        }
        return b0_2.a;
    }
}
