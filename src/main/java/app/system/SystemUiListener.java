/*
 * Watches system UI visibility for one window and schedules WindowRunnable variant 1, which
 * re-enables edge-to-edge, on the main handler.
 */
package app.system;

import android.view.View;
import android.view.Window;

import nl.garnolin.donaldduck.util.MainHandlerKt;

public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {

    public final Window window;

    public SystemUiListener(Window window) {
        this.window = window;
    }

    public final void onSystemUiVisibilityChange(int i) {
        // Re-applies the window setup once the fullscreen flag has been cleared.
        if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // postDelayed takes milliseconds, so the window is reset half a second after the
            // change is reported.
            MainHandlerKt.mainHandler().postDelayed(new WindowRunnable(this.window, 1), 500);
        }
    }
}
