/*
 * Groups one image with a primary and a secondary text view as final fields; the two texts share a
 * type, so only argument order tells them apart.
 */
package viewbinding;

import android.widget.ImageView;

import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class ImageTwoTextBinding {

    public final ImageView image;

    public final DuckTextView primaryText;

    public final DuckTextView secondaryText;

    public ImageTwoTextBinding(
            ImageView image,
            DuckTextView primaryText,
            DuckTextView secondaryText) {
        this.image = image;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
