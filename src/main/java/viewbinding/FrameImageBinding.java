/*
 * Holds a generic View, an ImageView, a FrameLayout and a text view as final fields filled
 * positionally by the constructor; it offers no root accessor.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class FrameImageBinding {

    public final View view;

    public final ImageView image;

    public final FrameLayout frame;

    public final DuckTextView text;

    public FrameImageBinding(
            View view,
            ImageView image,
            FrameLayout frame,
            DuckTextView text) {
        this.view = view;
        this.image = image;
        this.frame = frame;
        this.text = text;
    }

}
