package app.trace;

import android.os.Trace;

public abstract class TraceUtil {
    /**
     * Begin and end pair up only when both cookie and methodName match.
     */
    public static void beginSection(int cookie, String methodName) {
        Trace.beginAsyncSection(methodName, cookie);
    }

    public static void endSection(int cookie, String methodName) {
        Trace.endAsyncSection(methodName, cookie);
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
