/*
 * Replays a ListItemKt.ListItemSurface call with the stored modifier, thickness and colour when
 * Compose invokes the lambda with a Composer. changedFlags gets bit 0 set and passes through
 * updateChangedFlags, while defaultFlags is forwarded as stored.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class WrapperComposable implements Function2 {
    public final Modifier modifier;
    public final float thickness;
    public final long color;
    public final int changedFlags;
    public final int defaultFlags;

    public WrapperComposable(Modifier modifier, float thickness, long color, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.thickness = thickness;
        this.color = color;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ListItemKt.ListItemSurface(this.modifier, this.thickness, this.color, composer, updateChangedFlags,
                this.defaultFlags);
        return Unit.INSTANCE;
    }
}
