/*
 * Holds two text views as final fields and reports primaryText as the ViewBinding root, so
 * secondaryText is reached only through its field.
 */
package viewbinding;

import androidx.viewbinding.ViewBinding;
import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class TextPairBinding implements ViewBinding {
    public final DuckTextView primaryText;
    public final DuckTextView secondaryText;

    public TextPairBinding(DuckTextView primaryText, DuckTextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public DuckTextView getRoot() {
        return primaryText;
    }
}
