package viewbinding;

import android.widget.ImageView;

import m9.a_2;

public final class ImagePairBinding implements a_2 {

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
