/*
 * A Function2 that calls PlayerSession.selectionHandle again with the eight values captured at
 * construction, taking the Composer from its first argument. The Integer second argument is
 * unboxed and ignored, and the changed flags come from count instead.
 */
package app.coroutines2;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Brush;
import kotlin.jvm.functions.Function2;
import app.util.UnitValue;
import app.util3.PlayerSession;

public final class TextFieldInvoker implements Function2 {
    public final SizeProvider sizeProvider;
    public final boolean parsed;
    public final Brush value;
    public final boolean enabled;
    public final long duration;
    public final float position;
    public final SuspendPointerInputElement node;
    public final int count;

    public TextFieldInvoker(SizeProvider sizeProvider, boolean parsed, Brush value, boolean enabled, long duration, float position, SuspendPointerInputElement node, int count) {
        this.sizeProvider = sizeProvider;
        this.parsed = parsed;
        this.value = value;
        this.enabled = enabled;
        this.duration = duration;
        this.position = position;
        this.node = node;
        this.count = count;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // count | 1 sets the lowest bit before updateChangedFlags runs, so count 4 becomes 5. The
        // captured node is passed on unchanged on every call.
        PlayerSession.selectionHandle(this.sizeProvider, this.parsed, this.value, this.enabled, this.duration, this.position, this.node, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
        return UnitValue.INSTANCE;
    }
}
