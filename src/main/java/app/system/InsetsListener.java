/*
 * Hands each window-insets dispatch for a view to WindowHelper.onWindowInsetsChanged together with
 * the stored window.
 */
package app.system;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {

    public final Window window;

    public InsetsListener(Window window) {
        this.window = window;
    }

    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        WindowHelper.onWindowInsetsChanged(this.window, view, windowInsets);
        // Returns the same insets object, so nothing is consumed here.
        return windowInsets;
    }
}
