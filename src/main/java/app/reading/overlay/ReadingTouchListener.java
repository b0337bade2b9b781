/*
 * For kind 0, maps each touch event onto a DuckTouchImageView's image, passes the result to the
 * view's own listener, and controls whether the parent may intercept the gesture. The return value
 * tells Android whether the event was handled: true when the parent keeps its normal interception,
 * and false after the view has claimed the gesture.
 */
package app.reading.overlay;

import app.dispatch.EditionLambdaHolder;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import app.ui.TouchViewUtils;

import kotlin.Pair;

import nl.garnolin.donaldduck.components.reading.utilities.DuckTouchImageView;


/**
 * Kind 0 expects a DuckTouchImageView as target, and any other kind expects a TapHandler. A
 * mismatch throws ClassCastException on the cast. The TapHandler kind waits in
 * ReadingTouchListenerWaiting.java (touch.TapHandler is not in the build); until it comes back it
 * throws AssertionError.
 */
public final class ReadingTouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public ReadingTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Starts as true, and only the branch that blocks parent interception sets it to false.
        boolean consumed = true;
        switch (this.kind) {
            case 0:
                DuckTouchImageView duckTouchImageView = (DuckTouchImageView) this.target;
                // A null pair means the event could not be mapped to the image; then no listener
                // call is made, but the interception logic below still runs.
                Pair mapEventToImage = TouchViewUtils.mapEventToImage(duckTouchImageView, motionEvent, false, (Function3) new EditionLambdaHolder(7));
                if (mapEventToImage != null) {
                    PointF pointF = (PointF) mapEventToImage.getFirst();
                    PointF pointF2 = (PointF) mapEventToImage.getSecond();
                    Function4 composableFunction4 = duckTouchImageView.getOnTouchListener();
                    if (composableFunction4 != null) {
                        // The third point is the mapped first point divided by the match view's
                        // size, e.g. x 300 and y 200 on a 600 by 400 match give (0.5, 0.5).
                        composableFunction4.invoke(pointF, pointF2, new PointF(pointF.x / TouchViewUtils.getMatchViewWidth(duckTouchImageView), pointF.y / TouchViewUtils.getMatchViewHeight(duckTouchImageView)), motionEvent);
                    }
                }
                int action = motionEvent.getAction();
                // While zoomed or multi-touch, keep the parent from stealing the gesture
                if (motionEvent.getPointerCount() >= 2 || (view.canScrollHorizontally(1) && duckTouchImageView.canScrollHorizontally(-1))) {
                    // DOWN and MOVE skip this block and fall through to the disallow call below.
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP) {
                            // On UP, interception is allowed again and a click is performed, so a
                            // tap inside a claimed gesture still reaches the click handler.
                            duckTouchImageView.getParent().requestDisallowInterceptTouchEvent(false);
                            duckTouchImageView.performClick();
                            return consumed;
                        } else if (action != MotionEvent.ACTION_MOVE) {
                            // Other actions, such as CANCEL, return true without changing the
                            // parent's interception state.
                            return consumed;
                        }
                    }
                    duckTouchImageView.getParent().requestDisallowInterceptTouchEvent(true);
                    // Returning false here means the listener leaves DOWN and MOVE unconsumed
                    // while blocking the parent.
                    consumed = false;
                }
                return consumed;
            default:
                throw new AssertionError(this.kind);
    }
}
}
