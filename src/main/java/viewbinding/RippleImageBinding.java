/*
 * Binds a ConstraintLayout root, a ripple image view and a text view as final fields assigned in
 * constructor order; getRoot returns that root layout unchanged, as ViewBinding requires.
 */
package viewbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import nl.garnolin.donaldduck.components.RippleShapeableImageView;
import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class RippleImageBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final RippleShapeableImageView image;

    public final DuckTextView text;

    public RippleImageBinding(ConstraintLayout root, RippleShapeableImageView image, DuckTextView text) {
        this.root = root;
        this.image = image;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
