/*
 * One Function0 class covers several overlay callbacks, and kind chooses which one runs. Kinds 0
 * and 1 return the primary or secondary overlay from the view's overlayViews. Kind 2 cancels any
 * running image animator and asks animateScaleWithDefaults to take the zoom view from its current
 * scaleX to 0, with a kind-3 instance as the callback. Every other kind, 3 included, removes the
 * bitmap view and returns Unit.
 */
package app.reading.overlay;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.ui.ViewAnimationsKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import nl.garnolin.donaldduck.components.reading.utilities.DuckOverlayView;

public final class OverlayCallback implements Function0 {
    public final int kind;
    public final DuckOverlayView overlayView;

    public OverlayCallback(DuckOverlayView duckOverlayView, int kind) {
        this.kind = kind;
        this.overlayView = duckOverlayView;
    }

    @Override
    public final Object invoke() {
        // kind selects which of the overlay callbacks this instance runs
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        DuckOverlayView duckOverlayView = this.overlayView;
        switch (kind) {
            case 0:
                return duckOverlayView.overlayViews.primaryOverlay;
            case 1:
                return duckOverlayView.overlayViews.secondaryOverlay;
            case 2:
                // Cancelling the previous animator first stops an earlier scale animation on the
                // zoom view from running alongside the new one.
                ViewPropertyAnimator viewPropertyAnimator = duckOverlayView.imageAnimator;
                if (viewPropertyAnimator != null) {
                    viewPropertyAnimator.cancel();
                }
                View view = duckOverlayView.zoomImageView;
                // When there is no zoom view, the stored animator is set to null, so a later
                // kind-2 call has nothing to cancel.
                duckOverlayView.imageAnimator = view != null ? ViewAnimationsKt.animateScaleWithDefaults(view, 150L, view.getScaleX(), 0.0f, new OverlayCallback(duckOverlayView, 3), 8) : null;
                return unit;
            // Kind 3, passed in as the animation callback above, ends up here, and so does any
            // unknown kind.
            default:
                duckOverlayView.removeBitmapView();
                return unit;
        }
    }
}
