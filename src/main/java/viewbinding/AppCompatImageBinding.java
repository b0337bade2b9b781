/*
 * Wraps a single AppCompatImageView in a final field fixed at construction.
 */
package viewbinding;

import androidx.appcompat.widget.AppCompatImageView;

public final class AppCompatImageBinding {

    public final AppCompatImageView image;

    public AppCompatImageBinding(final AppCompatImageView image) {
        this.image = image;
    }
}
