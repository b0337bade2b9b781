package app.image;

import app.shape.CircleKind;

import app.ui.ThumbnailSource;

import bp.n_2;

import app.state.r_2;
import app.state.y_2;

import lo.b0_2;

import functional.p_2;

/**
 * Holds every Thumbnail argument so the call can be repeated later with identical values.
 */
public final class PlaceholderImageLambda implements n_2 {
    public final CircleKind kind;
    public final p_2 modifier;
    public final ThumbnailSource source;
    public final float size;
    public final long color;
    public final h2.c_2 painter;
    public final int changed;
    public final int defaults;

    public PlaceholderImageLambda(CircleKind circleKind, p_2 modifier, ThumbnailSource thumbnailSource, float size, long color, h2.c_2 painter, int changed, int defaults) {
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
        // Bit 0 is set on the stored change bits. The incoming changedValue is not used, and
        // defaults pass through unchanged.
        int updatedChanged = y_2.C(this.changed | 1);
        ThumbnailKt.Thumbnail(this.kind, this.modifier, this.source, this.size, this.color, this.painter, (r_2) composer, updatedChanged, this.defaults);
        return b0_2.a;
    }
}
