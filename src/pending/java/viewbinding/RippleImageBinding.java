package viewbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import m9.a_2;
import nl.garnolin.donaldduck.components.RippleShapeableImageView;
import nl.garnolin.donaldduck.components.text.DuckTextView;

/**
 * Layout, image and text references, each stored as passed and never replaced afterwards.
 */
public final class RippleImageBinding implements a_2 {

    public final ConstraintLayout root;

    public final RippleShapeableImageView image;

    public final DuckTextView text;

    public RippleImageBinding(ConstraintLayout root, RippleShapeableImageView image, DuckTextView text) {
        this.root = root;
        this.image = image;
        this.text = text;
    }

}
