/*
 * Pairs a HandlerExecutor with a Looper. MAIN is the shared instance bound to the main thread's
 * looper.
 */
package thread.looper;

import android.os.Looper;
import executors.HandlerExecutor;

public final class LooperExecutor {
    public static final LooperExecutor MAIN;
    public final HandlerExecutor executor;
    public final Looper looper;

    static {
        // Runs once, when the class is first initialised, so every user of MAIN shares this
        // executor.
        HandlerExecutor handlerExecutor = new HandlerExecutor(2);
        Looper mainLooper = Looper.getMainLooper();
        MAIN = new LooperExecutor(handlerExecutor, mainLooper);
    }

    public LooperExecutor(HandlerExecutor handlerExecutor, Looper looper) {
        this.executor = handlerExecutor;
        this.looper = looper;
    }
}
