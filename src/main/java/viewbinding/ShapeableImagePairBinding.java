/*
 * Holds two ShapeableImageViews as final fields; both share one type, so which is primary depends
 * only on constructor argument order.
 */
package viewbinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableImagePairBinding {


    public final ShapeableImageView primaryImage;


    public final ShapeableImageView secondaryImage;


    public ShapeableImagePairBinding(
            ShapeableImageView primaryImage,
            ShapeableImageView secondaryImage) {
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }
}
