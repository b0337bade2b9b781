/*
 * Runnable that applies a visibility change to a DuckProgressBar. The hide branch clears
 * wasAttached and resets lastFrameTime to -1, which ProgressDelayedUpdate reads as no recorded
 * show time. The show branch clears isLooping and stamps lastFrameTime with the current time
 * before making the bar visible.
 */
package app.animation4;

import android.view.View;
import nl.garnolin.donaldduck.components.loading.DuckProgressBar;

public final class ProgressVisibilityTask implements Runnable {
    // 0 hides the bar, any other value shows it
    public final int type;
    public final DuckProgressBar progressBar;

    public ProgressVisibilityTask(DuckProgressBar progressBar, int type) {
        this.type = type;
        this.progressBar = progressBar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                DuckProgressBar duckProgressBar = this.progressBar;
                duckProgressBar.wasAttached = false;
                duckProgressBar.lastFrameTime = -1L;
                duckProgressBar.setVisibility(View.GONE);
                return;
            default:
                DuckProgressBar duckProgressBar2 = this.progressBar;
                duckProgressBar2.isLooping = false;
                // ProgressDelayedUpdate's hide branch sets isRunning, and while it holds, this
                // show request is skipped.
                if (!duckProgressBar2.isRunning) {
                    duckProgressBar2.lastFrameTime = System.currentTimeMillis();
                    this.progressBar.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
