package app.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** Compose's node updater, as compiled layouts call it (app.dispatch.ScreenLambda). */
public final class ComposeRuntime {
    /** Sets a node's property when the node is new or the value differs from the one remembered. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void update(Function2 setter, Composer composer, Object value) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }
}
