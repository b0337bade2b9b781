package app.util6;

import android.util.Log;

import app.navigation.args.LogHelper;

import tasks.FailureListener;

/**
 * Failure listener that logs a preload error with its exception when error level is loggable for
 * MobileVisionBase's logger tag.
 */
public final class PreloadErrorListener implements FailureListener {
    public static final PreloadErrorListener INSTANCE = new PreloadErrorListener();

    @Override
    public final void onFailure(Exception exception) {
        LogHelper logger = MobileVisionBase.LOGGER;
        if (Log.isLoggable(logger.tag, 6)) {
            Log.e("MobileVisionBase", logger.format("Error preloading model resource"), exception);
        }
    }
}
