package viewbinding;

import m9.a_2;
import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class TextPairBinding implements a_2 {
    public final DuckTextView primaryText;
    public final DuckTextView secondaryText;

    /**
     * Same-typed parameters: order alone decides which view is primary.
     */
    public TextPairBinding(DuckTextView primaryText, DuckTextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
