package app.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Used by its callers that pass the composer by hand (the login's LoginScreen): the composition's
 * coroutine scope, as rememberCoroutineScope makes it; (the SDK login's restart lambdas) the
 * changed flags a restart passes on.
 */
public final class Composables2 {
    private Composables2() {
    }

    public static CoroutineScope createCoroutineScope(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    public static int changedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
