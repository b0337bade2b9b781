/*
 * Stores the arguments of one ThumbnailKt.Thumbnail call so the Compose runtime can run it again
 * later. invoke casts its first argument to Composer, unboxes the second and discards it, then
 * replays Thumbnail with the stored click action, flags, modifier, Result image source and
 * painter. defaults is forwarded as stored.
 */
package app.profile4;

import app.privovan.result.Result;
import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ParamsRecomposer implements Function2 {
    public final Function0 onClick;
    public final boolean enabled;
    public final boolean highlighted;
    public final Modifier modifier;
    public final Result imageSource;
    public final boolean selected;
    public final Painter painter;
    public final int changed;
    public final int defaults;

    public ParamsRecomposer(Function0 clickAction, boolean enabled, boolean highlighted, Modifier modifier, Result imageSource, boolean selected, Painter painter, int changed, int defaults) {
        this.onClick = clickAction;
        this.enabled = enabled;
        this.highlighted = highlighted;
        this.modifier = modifier;
        this.imageSource = imageSource;
        this.selected = selected;
        this.painter = painter;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the saved changed mask is forced on, and the result is passed through
        // updateChangedFlags. For example, a captured mask of 6 enters that call as 7.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ThumbnailKt.Thumbnail(this.onClick, this.enabled, this.highlighted, this.modifier, this.imageSource, this.selected, this.painter, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
