/*
 * Holds an image, two text views and an EditText as final fields set once at construction.
 */
package viewbinding;

import android.widget.EditText;

import nl.garnolin.donaldduck.components.RippleShapeableImageView;
import nl.garnolin.donaldduck.components.text.DuckTextView;

public final class CommentInputBinding {

    public final RippleShapeableImageView image;

    public final DuckTextView title;

    public final EditText input;
    public final DuckTextView subtitle;

    /**
     * Title and subtitle share a type, so only position tells them apart: they are the second and
     * fourth arguments.
     */
    public CommentInputBinding(RippleShapeableImageView image,
                               DuckTextView title, EditText input, DuckTextView subtitle) {
        this.image = image;
        this.title = title;
        this.input = input;
        this.subtitle = subtitle;
    }
}
