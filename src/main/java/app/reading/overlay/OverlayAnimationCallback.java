package app.reading.overlay;

import android.graphics.Bitmap;
import android.view.animation.BaseInterpolator;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import nl.garnolin.donaldduck.components.reading.utilities.DuckOverlayView;

/**
 * Defers a call to animateBitmapIntoPlace, with every argument captured when the callback is
 * built.
 */
public final class OverlayAnimationCallback implements Function0 {

    public final Bitmap bitmap;
    public final Function0 callback;
    public final float distY;
    public final long durationMillis;
    public final BaseInterpolator interpolator;
    public final float scale;
    public final DuckOverlayView overlayView;
    public final int times;

    /**
     * Parameters follow the call's argument order. Swapping the two floats, distY and scale, would
     * still compile.
     */
    public OverlayAnimationCallback(Bitmap bitmap, Function0 clickAction, DuckOverlayView duckOverlayView, float f, float f2, int i, long j, BaseInterpolator baseInterpolator) {
        this.bitmap = bitmap;
        this.callback = clickAction;
        this.overlayView = duckOverlayView;
        this.distY = f;
        this.scale = f2;
        this.times = i;
        this.durationMillis = j;
        this.interpolator = baseInterpolator;
    }

    @Override
    public final Object invoke() {
        long j = this.durationMillis;
        BaseInterpolator baseInterpolator = this.interpolator;
        // Each run of invoke starts the animation again with the same captured values.
        DuckOverlayView.animateBitmapIntoPlace(this.bitmap, this.callback, this.overlayView, this.distY, this.scale, this.times, j, baseInterpolator);
        return Unit.INSTANCE;
    }
}
