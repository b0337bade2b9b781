package viewbinding;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class ImagePairTextBinding implements ViewBinding {

    public final ShapeableImageView primaryImage;

    public final ShapeableImageView secondaryImage;

    public final DuckTextView text;

    /**
     * The two ShapeableImageView parameters come first and are interchangeable to the compiler;
     * keep primary before secondary.
     */
    public ImagePairTextBinding(final ShapeableImageView primaryImage,
                                final ShapeableImageView secondaryImage, final DuckTextView text) {
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.text = text;
    }

}
