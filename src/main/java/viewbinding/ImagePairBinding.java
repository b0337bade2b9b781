package viewbinding;

import android.widget.ImageView;

/** The two stacked pictures of the loading bar's layout (duck_progress_bar). */
public final class ImagePairBinding {

    public final ImageView primaryImage;

    public final ImageView secondaryImage;


    /**
     * Two ImageViews: a reversed call compiles but swaps primary and secondary.
     */
    public ImagePairBinding(final ImageView primaryImage, final ImageView secondaryImage) {
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }
}
