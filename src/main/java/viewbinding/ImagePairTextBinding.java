package viewbinding;

import com.google.android.material.imageview.ShapeableImageView;

import android.view.View;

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

    /**
     * The card's main image (overview_card_image, passed second): DuckOverviewCard reads it under
     * this name.
     */
    public ShapeableImageView getOverviewCardImage() {
        return secondaryImage;
    }


    /** The views stand in the card they were inflated into (a merged layout): their parent. */
    @Override
    public View getRoot() {
        return (View) text.getParent();
    }
}
