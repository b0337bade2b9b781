/*
 * Binds a ConstraintLayout root together with a reading progress bar, an overview card and a text
 * view, all final fields set once by the constructor.
 */
package viewbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import nl.garnolin.donaldduck.components.DuckOverviewCard;
import nl.garnolin.donaldduck.components.reading.ReadingProgressBar;
import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class OverviewCardBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ReadingProgressBar progress;

    public final DuckOverviewCard card;

    public final DuckTextView text;

    public OverviewCardBinding(final ConstraintLayout root, final ReadingProgressBar progress, final DuckOverviewCard card, final DuckTextView text) {
        this.root = root;
        this.progress = progress;
        this.card = card;
        this.text = text;
    }

    /**
     * Returns the first constructor argument, the layout, not card or progress, so anything using
     * getRoot() gets that layout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
