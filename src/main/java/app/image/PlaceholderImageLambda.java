/*
 * Captures every argument of one Thumbnail call so that call can be run again later. The fields
 * are fixed at construction, and invoke replays them with whatever composer it receives.
 */
package app.image;

import shapes.ThumbnailShape;

import ui.ImageSource;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class PlaceholderImageLambda implements Function2 {
    public final ThumbnailShape kind;
    public final Modifier modifier;
    public final ImageSource source;
    public final float size;
    public final long color;
    public final androidx.compose.ui.graphics.painter.Painter painter;
    /**
     * These are the caller's change-tracking bits; invoke sets bit 1 on them before passing them
     * to updateChangedFlags.
     */
    public final int changed;
    /**
     * This is the mask of parameters that took default values, and it is forwarded unchanged.
     */
    public final int defaults;

    public PlaceholderImageLambda(ThumbnailShape circleKind, Modifier modifier, ImageSource thumbnailSource, float size, long color, androidx.compose.ui.graphics.painter.Painter painter, int changed, int defaults) {
        this.kind = circleKind;
        this.modifier = modifier;
        this.source = thumbnailSource;
        this.size = size;
        this.color = color;
        this.painter = painter;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // OR-ing in 1 marks the replay as a restart of the earlier call; the second invoke
        // argument is ignored.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ThumbnailKt.Thumbnail(this.kind, this.modifier, this.source, this.size, this.color, this.painter, (Composer) composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
