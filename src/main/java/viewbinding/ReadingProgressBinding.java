/*
 * Binds a ConstraintLayout root, a text view and a ReadingProgressBar as final fields set once by
 * the constructor. getRoot returns the layout given first, never the progress bar, to meet the
 * ViewBinding contract.
 */
package viewbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import nl.garnolin.donaldduck.components.reading.ReadingProgressBar;
import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class ReadingProgressBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final DuckTextView text;

    public final ReadingProgressBar progress;

    public ReadingProgressBinding(ConstraintLayout root, DuckTextView text,
                                  ReadingProgressBar progress) {
        this.root = root;
        this.text = text;
        this.progress = progress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
