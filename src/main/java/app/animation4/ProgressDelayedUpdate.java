/*
 * Runnable that moves a DuckProgressBar between a pending-show state and a hiding state by editing
 * fields that ProgressVisibilityTask also reads and writes: lastFrameTime, isRunning, isLooping
 * and wasAttached. The show branch clears the hide bookkeeping and schedules the bar's
 * startRunnable after 500 ms. The hide branch cancels that pending start and then either hides the
 * bar at once or delays the hide until the bar has been up for 500 ms.
 */
package app.animation4;

import android.view.View;
import nl.garnolin.donaldduck.components.loading.DuckProgressBar;

public final class ProgressDelayedUpdate implements Runnable {
    // 0 requests showing the bar, any other value requests hiding it
    public final int type;
    public final DuckProgressBar progressBar;

    public ProgressDelayedUpdate(DuckProgressBar progressBar, int type) {
        this.type = type;
        this.progressBar = progressBar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                DuckProgressBar duckProgressBar = this.progressBar;
                duckProgressBar.lastFrameTime = -1L;
                duckProgressBar.isRunning = false;
                duckProgressBar.removeCallbacks(duckProgressBar.stopRunnable);
                this.progressBar.wasAttached = false;
                // isLooping stops startRunnable from being posted a second time while one is
                // already queued.
                if (!this.progressBar.isLooping) {
                    this.progressBar.postDelayed(this.progressBar.startRunnable, 500L);
                    this.progressBar.isLooping = true;
                    return;
                }
                return;
            default:
                DuckProgressBar duckProgressBar2 = this.progressBar;
                duckProgressBar2.isRunning = true;
                duckProgressBar2.removeCallbacks(duckProgressBar2.startRunnable);
                this.progressBar.isLooping = false;
                long currentTimeMillis = System.currentTimeMillis();
                DuckProgressBar duckProgressBar3 = this.progressBar;
                long shownAt = duckProgressBar3.lastFrameTime;
                long shownFor = currentTimeMillis - shownAt;
                // A lastFrameTime of -1 means no show time was recorded, so the bar hides at once.
                // Otherwise the delay tops the time shown up to 500 ms: shown 200 ms ago gives a
                // 300 ms delay. wasAttached keeps that delayed hide from being posted twice.
                if (shownFor < 500 && shownAt != -1) {
                    if (!duckProgressBar3.wasAttached) {
                        this.progressBar.postDelayed(duckProgressBar3.stopRunnable, 500 - shownFor);
                        this.progressBar.wasAttached = true;
                        return;
                    }
                    return;
                }
                this.progressBar.setVisibility(View.GONE);
                return;
        }
    }
}
