/*
 * Snaps two image views to the end state of a swap in one step, with no animation, and then asks
 * the progress bar to play a frame. As a Kotlin Function0 returning Unit, it can be passed
 * wherever a () -> Unit callback is expected.
 */
package app.animation4;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.garnolin.donaldduck.components.loading.DuckProgressBar;

public final class ImageCrossfadeAction implements Function0<Unit> {
    public final DuckProgressBar progressBar;
    public final ImageView startView;
    public final ImageView endView;
    public final int nextIndex;

    public ImageCrossfadeAction(DuckProgressBar duckProgressBar, ImageView imageView, ImageView imageView2, int i) {
        this.progressBar = duckProgressBar;
        this.startView = imageView;
        this.endView = imageView2;
        this.nextIndex = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int i = DuckProgressBar.DEFAULT_STATE;
        this.startView.setScaleX(0.0f);
        this.startView.setScaleY(0.0f);
        this.startView.setAlpha(0.0f);
        this.endView.setScaleX(1.0f);
        this.endView.setScaleY(1.0f);
        this.endView.setAlpha(1.0f);
        // The requested frame is one past the stored index, so an action built with index 2 asks
        // for frame 3.
        this.progressBar.playFrame(this.nextIndex + 1);
        return Unit.INSTANCE;
    }
}
