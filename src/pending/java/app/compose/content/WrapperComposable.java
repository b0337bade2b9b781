package app.compose.content;

import app.state.Composables2;
import app.state.Composer;
import functional.Modifier2;
import functions.ComposableFunction2;
import runtime.Unit;

/**
 * Calls ListItemKt.ListItemSurface again with the arguments captured at construction.
 */
public final class WrapperComposable implements ComposableFunction2 {
    public final Modifier2 modifier;
    public final float thickness;
    public final long color;
    public final int changedFlags;
    public final int defaultFlags;

    public WrapperComposable(Modifier2 modifier, float thickness, long color, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.thickness = thickness;
        this.color = color;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Setting bit 0 asks the callee to run its body instead of skipping. defaultFlags is
        // passed through unchanged, so arguments left at their defaults keep them.
        int updateChangedFlags = Composables2.updateChangedFlags(this.changedFlags | 1);
        ListItemKt.ListItemSurface(this.modifier, this.thickness, this.color, composer, updateChangedFlags,
                this.defaultFlags);
        return Unit.INSTANCE;
    }
}
