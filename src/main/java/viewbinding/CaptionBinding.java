/*
 * Binds a ConstraintLayout root and one caption text view; getRoot returns the same root passed to
 * the constructor, as ViewBinding requires.
 */
package viewbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class CaptionBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final DuckTextView caption;

    public CaptionBinding(ConstraintLayout root, DuckTextView caption) {
        this.root = root;
        this.caption = caption;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
