package app.trace;

import android.os.Trace;

public abstract class TraceUtil {
    /**
     * Begin and end pair up only when both i and str match.
     */
    public static void beginSection(int i, String str) {
        Trace.beginAsyncSection(str, i);
    }

    public static void endSection(int i, String str) {
        Trace.endAsyncSection(str, i);
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
