/*
 * Holds two text views as final fields, like TextPairBinding, but it neither implements
 * ViewBinding nor offers a root.
 */
package viewbinding;

import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class TwoTextBinding {

    public final DuckTextView primaryText;

    public final DuckTextView secondaryText;

    public TwoTextBinding(DuckTextView primaryText, DuckTextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
