/*
 * Stores the arguments for DuckOverlayView.animateBitmapIntoPlace in a no-argument Kotlin
 * function, so whoever holds it can start that call later. Each invoke makes the same static call
 * with the same bitmap, callback, view, vertical distance, scale, count, duration and
 * interpolator, and then returns Unit.
 */
package app.reading.overlay;

import android.graphics.Bitmap;
import android.view.animation.BaseInterpolator;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import nl.garnolin.donaldduck.components.reading.utilities.DuckOverlayView;

public final class OverlayAnimationCallback implements Function0 {

    /**
     * All eight values are set once by the constructor and passed on as they are, in the order the
     * static call expects.
     */
    public final Bitmap bitmap;
    public final Function0 callback;
    public final float distY;
    public final long durationMillis;
    public final BaseInterpolator interpolator;
    public final float scale;
    public final DuckOverlayView overlayView;
    public final int times;

    public OverlayAnimationCallback(Bitmap bitmap, Function0 callback, DuckOverlayView overlayView, float distY, float scale, int times, long durationMillis, BaseInterpolator interpolator) {
        this.bitmap = bitmap;
        this.callback = callback;
        this.overlayView = overlayView;
        this.distY = distY;
        this.scale = scale;
        this.times = times;
        this.durationMillis = durationMillis;
        this.interpolator = interpolator;
    }

    @Override
    public final Object invoke() {
        // The view is passed in as an argument to the static method, and nothing here stops the
        // call from being repeated on a later invoke.
        DuckOverlayView.animateBitmapIntoPlace(this.bitmap, this.callback, this.overlayView, this.distY, this.scale, this.times, this.durationMillis, this.interpolator);
        return Unit.INSTANCE;
    }
}
