package app.reading.overlay;

import touch.TapHandler;

// ReadingTouchListener.onTouch, the default kind (a TapHandler target), moved aside unchanged:
// touch.TapHandler is held nowhere in the first commit (touch/ holds other files only).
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
