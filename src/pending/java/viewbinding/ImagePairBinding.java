package viewbinding;

import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding implements ViewBinding {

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
