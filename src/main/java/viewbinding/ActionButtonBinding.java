/*
 * Holds one button, one image and two text views as final references, set once in the constructor
 * and read directly by callers; it offers no root accessor.
 */
package viewbinding;

import android.widget.Button;
import android.widget.ImageView;

import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class ActionButtonBinding {

    public final Button button;

    public final ImageView image;

    public final DuckTextView primaryText;

    public final DuckTextView secondaryText;

    public ActionButtonBinding(Button button, ImageView image, DuckTextView primaryText,
                               DuckTextView secondaryText) {
        this.button = button;
        this.image = image;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
