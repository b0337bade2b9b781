package app.util6;

import android.os.SystemClock;
import android.util.Log;

import app.navigation.args.LogHelper;

import frames.Frame;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import preconditions.Checks;

/**
 * A Frame format recommendation checker. Currently, this only checks Bitmap frame format.
 *
 * <p>The class tracks frame issuing frequency since last warning. A warning will be emitted if and
 * only if all of the following conditions met:
 *
 * <ol>
 *   <li>Bitmap frame is repetitively used as an input.
 *   <li>Last warning was issued at least five seconds before.
 *   <li>Input frames are sent to detector with high frequency, i.e. 5 frames within 5 seconds.
 * </ol>
 */
public final class FrameFormatChecker {
    /**
     * -1 means no warning has been issued yet, so the first qualifying burst warns at once.
     */
    public long lastWarningTimeMillis = -1;
    public static final LogHelper LOGGER = new LogHelper(2, "StreamingFormatChecker", "");
    /**
     * Elapsed-realtime timestamps of the latest format -1 frames, oldest first. It holds at most
     * five entries.
     */
    public final LinkedList recentFrameTimes = new LinkedList();

    public final void checkFrame(Frame frame) {
        int format = frame.format;
        // Only frames with format -1 are timed. Other formats leave the window unchanged.
        if (format == -1) {
            long frameTimeMillis = SystemClock.elapsedRealtime();
            LinkedList frameTimes = this.recentFrameTimes;
            frameTimes.add(Long.valueOf(frameTimeMillis));
            if (frameTimes.size() > 5) {
                frameTimes.removeFirst();
            }
            if (frameTimes.size() == 5) {
                Object object = frameTimes.peekFirst();
                Checks.checkNotNull(object);
                // For example, if the oldest frame came at 1000 ms and the fifth at 5500 ms, they
                // are 4500 ms apart and a warning is due, provided the last warning is at least 5
                // s old.
                if (frameTimeMillis - ((Number) object).longValue() < 5000 && (this.lastWarningTimeMillis == -1 || frameTimeMillis - this.lastWarningTimeMillis >= TimeUnit.SECONDS.toMillis(5))) {
                    this.lastWarningTimeMillis = frameTimeMillis;
                    LogHelper logger = LOGGER;
                    if (Log.isLoggable(logger.tag, 5)) {
                        Log.w("StreamingFormatChecker", logger.format("ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit."));
                    }
                }
            }
        }
    }
}
