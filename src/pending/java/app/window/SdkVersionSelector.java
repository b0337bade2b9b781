/*
 * Chooses the MetricsHelper for the running Android API level, testing thresholds from newest to
 * oldest so the first match wins.
 */
package app.window;

import android.os.Build;

public final class SdkVersionSelector {
    public static final SdkVersionSelector INSTANCE;
    public static final String TAG;

    static {
        INSTANCE = new SdkVersionSelector();
        // The tag is MetricsHelper's simple class name rather than this class's.
        TAG = MetricsHelper.class.getSimpleName();
    }

    // picks the helper matching the running API level
    public static MetricsHelper select() {
        // For example API 29 fails this check and gets api29, API 25 falls through to api24, and
        // anything below 24 gets preApi24.
        if(Build.VERSION.SDK_INT >= 30) {
            return WindowMetricsHelper.defaultInstance;
        }
        if(Build.VERSION.SDK_INT >= 29) {
            return CompatMetricsHelper.api29;
        }
        if(Build.VERSION.SDK_INT >= 28) {
            return CompatMetricsHelper.api28;
        }
        if(Build.VERSION.SDK_INT >= 24) {
            return CompatMetricsHelper.api24;
        }
        return CompatMetricsHelper.preApi24;
    }
}
