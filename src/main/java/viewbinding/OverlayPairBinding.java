package viewbinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import nl.garnolin.donaldduck.components.reading.utilities.internal.InternalDuckOverlayView;

public final class OverlayPairBinding implements ViewBinding {


    public final InternalDuckOverlayView primaryOverlay;


    public final InternalDuckOverlayView secondaryOverlay;


    /**
     * Both overlays share one type; argument order alone decides primary versus secondary.
     */
    public OverlayPairBinding(InternalDuckOverlayView primaryOverlay,
                              InternalDuckOverlayView secondaryOverlay) {
        this.primaryOverlay = primaryOverlay;
        this.secondaryOverlay = secondaryOverlay;
    }

    /** The layout is merged into its parent, the view that this binding's views stand in. */
    @Override
    public View getRoot() {
        return (View) primaryOverlay.getParent();
    }
}
