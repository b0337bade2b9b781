/*
 * Pairs a text view with a plain ProgressBar as final fields fixed at construction, without a root
 * accessor.
 */
package viewbinding;

import android.widget.ProgressBar;

import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class ProgressTextBinding {

    public final DuckTextView text;

    public final ProgressBar progressBar;

    public ProgressTextBinding(DuckTextView text,
                               ProgressBar progressBar) {
        this.text = text;
        this.progressBar = progressBar;
    }
}
