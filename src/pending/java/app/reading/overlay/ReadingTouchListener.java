package app.reading.overlay;

import app.dispatch.EditionLambdaHolder;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function4;

import app.ui.TouchViewUtils;

import kotlin.Pair;

import nl.garnolin.donaldduck.components.reading.utilities.DuckTouchImageView;

import touch.TapHandler;

/**
 * Kind 0 expects a DuckTouchImageView as target, and any other kind expects a TapHandler. A
 * mismatch throws ClassCastException on the cast.
 */
public final class ReadingTouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public ReadingTouchListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.kind;
        Object obj = this.target;
        boolean z = true;
        switch (i) {
            case 0:
                DuckTouchImageView duckTouchImageView = (DuckTouchImageView) obj;
                Pair mapEventToImage = TouchViewUtils.mapEventToImage(duckTouchImageView, motionEvent, false, new EditionLambdaHolder(7));
                // When the event maps to no image point, the callback is skipped but the
                // interception handling below still runs.
                if (mapEventToImage != null) {
                    PointF pointF = (PointF) mapEventToImage.first;
                    PointF pointF2 = (PointF) mapEventToImage.second;
                    Function4 composableFunction4 = duckTouchImageView.onTouchCallback;
                    if (composableFunction4 != null) {
                        // The third point is the image position scaled by view size, so x 540 in a
                        // 1080-wide view gives 0.5.
                        composableFunction4.invoke(pointF, pointF2, new PointF(pointF.x / TouchViewUtils.getMatchViewWidth(duckTouchImageView), pointF.y / TouchViewUtils.getMatchViewHeight(duckTouchImageView)), motionEvent);
                    }
                }
                int action = motionEvent.getAction();
                // While zoomed or multi-touch, keep the parent from stealing the gesture
                if (motionEvent.getPointerCount() >= 2 || (view.canScrollHorizontally(1) && duckTouchImageView.canScrollHorizontally(-1))) {
                    // Action 0 is down, 1 is up and 2 is move. Down and move keep the parent out
                    // and return false.
                    if (action != 0) {
                        if (action == 1) {
                            // On lift, the parent may intercept again and the tap counts as a
                            // click.
                            duckTouchImageView.getParent().requestDisallowInterceptTouchEvent(false);
                            duckTouchImageView.performClick();
                            return z;
                        } else if (action != 2) {
                            return z;
                        }
                    }
                    duckTouchImageView.getParent().requestDisallowInterceptTouchEvent(true);
                    z = false;
                }
                return z;
        default:
        // This branch always returns false, so the event is never consumed here.
        TapHandler tapHandler = (TapHandler) obj;
        if (motionEvent.getAction() == 1) {
            // Taps more than 300 ms apart reset the repeat-tap flag before the tap is handled
            long uptimeMillis = SystemClock.uptimeMillis() - tapHandler.lastTapTime;
            // A negative gap is treated like a long one.
            if (uptimeMillis < 0 || uptimeMillis > 300) {
                tapHandler.isDoubleTap = false;
            }
            tapHandler.handleTap();
            // The flag and time are set after handleTap, so the handler sees the previous tap's
            // state.
            tapHandler.isDoubleTap = true;
            tapHandler.lastTapTime = SystemClock.uptimeMillis();
        }
        return false;
    }
}
}
