/*
 * Holds a button, an image and two text views in final fields assigned once by the constructor; it
 * has the same fields as ActionButtonBinding, with final parameters.
 */
package viewbinding;

import android.widget.Button;
import android.widget.ImageView;

import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class ButtonImageTextBinding {

    public final Button button;

    public final ImageView image;

    public final DuckTextView primaryText;

    public final DuckTextView secondaryText;

    public ButtonImageTextBinding(final Button button, final ImageView image, final DuckTextView primaryText, final DuckTextView secondaryText) {
        this.button = button;
        this.image = image;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
