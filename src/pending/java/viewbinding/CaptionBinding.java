package viewbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import m9.a_2;
import nl.garnolin.donaldduck.components.text.DuckTextView;

/**
 * Pairs a layout with a caption view; both references are fixed once constructed.
 */
public final class CaptionBinding implements a_2 {

    public final ConstraintLayout root;

    public final DuckTextView caption;

    public CaptionBinding(ConstraintLayout root, DuckTextView caption) {
        this.root = root;
        this.caption = caption;
    }
}
