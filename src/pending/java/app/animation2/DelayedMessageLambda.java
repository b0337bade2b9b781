/*
 * Function2 that takes a Composer and an Integer and replays Divider.delayedMessage with the
 * arguments captured at construction.
 */
package app.animation2;

import androidx.compose.runtime.Composer;
import app.util3.Divider;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class DelayedMessageLambda implements Function2 {
    public final boolean enabled;
    public final long delayMillis;
    public final int level;
    public final String message;
    public final int changed;

    public DelayedMessageLambda(boolean enabled, long delayMillis, int level, String message, int changed) {
        this.enabled = enabled;
        this.delayMillis = delayMillis;
        this.level = level;
        this.message = message;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The int argument passed to invoke is unboxed but ignored; the last argument comes from
        // the captured changed with 1 OR-ed in before updateChangedFlags, so changed 6 becomes 7.
        Divider.delayedMessage(enabled, delayMillis, level, message, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
