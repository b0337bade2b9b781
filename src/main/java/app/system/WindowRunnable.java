/*
 * Runnable that calls WindowHelper.enableEdgeToEdge on the stored window.
 */
package app.system;

import android.view.Window;

public final class WindowRunnable implements Runnable {

    public final int variant;

    public final Window window;

    public WindowRunnable(Window window, int variant) {
        this.variant = variant;
        this.window = window;
    }

    public final void run() {
        // Both branches make the same call, so every variant value gives the same behaviour.
        switch (this.variant) {
            case 0:
                WindowHelper.enableEdgeToEdge(this.window);
                return;
            default:
                WindowHelper.enableEdgeToEdge(this.window);
                return;
        }
    }
}
