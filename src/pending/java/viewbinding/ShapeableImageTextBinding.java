package viewbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import m9.a_2;
import nl.garnolin.donaldduck.components.text.DuckTextView;

/**
 * Three final view references set in the constructor; none is checked for null here.
 */
public final class ShapeableImageTextBinding implements a_2 {

    public final ConstraintLayout root;

    public final ShapeableImageView image;

    public final DuckTextView text;

    public ShapeableImageTextBinding(ConstraintLayout root, ShapeableImageView image, DuckTextView text) {
        this.root = root;
        this.image = image;
        this.text = text;
    }


}
