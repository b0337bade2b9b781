package viewbinding;

import com.google.android.material.imageview.ShapeableImageView;

import m9.a_2;

public final class ShapeableImagePairBinding implements a_2 {


    public final ShapeableImageView primaryImage;


    public final ShapeableImageView secondaryImage;


    /**
     * Both images have the same type; swapping the arguments compiles silently.
     */
    public ShapeableImagePairBinding(
            ShapeableImageView primaryImage,
            ShapeableImageView secondaryImage) {
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }
}
