/*
 * Binds a ConstraintLayout root, a text view and a shimmer layout as final fields assigned once in
 * the constructor; getRoot returns the layout passed first, so the shimmer is never the root.
 */
package viewbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class ShimmerTextBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final DuckTextView text;

    public final ShimmerFrameLayout shimmer;


    public ShimmerTextBinding(final ConstraintLayout root, final DuckTextView text,
                              final ShimmerFrameLayout shimmer) {
        this.root = root;
        this.text = text;
        this.shimmer = shimmer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
