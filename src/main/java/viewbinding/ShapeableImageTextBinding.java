/*
 * Binds a ConstraintLayout root, a ShapeableImageView and a text view as final fields set once by
 * the constructor, and exposes that root through getRoot for the ViewBinding contract.
 */
package viewbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class ShapeableImageTextBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ShapeableImageView image;

    public final DuckTextView text;

    public ShapeableImageTextBinding(ConstraintLayout root, ShapeableImageView image, DuckTextView text) {
        this.root = root;
        this.image = image;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
