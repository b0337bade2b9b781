package app.compose.nodes;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** The composite key hash's setting on a layout node (app.dispatch.ScreenLambda). */
public final class NodeUpdater {
    /** Remembers the hash and sets the value on the current node. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setCompositeKeyHash(int hash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(hash);
        composer.apply(value, setter);
    }
}
