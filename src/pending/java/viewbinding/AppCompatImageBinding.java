package viewbinding;

import androidx.appcompat.widget.AppCompatImageView;

import m9.a_2;

/**
 * Wraps a single image view whose reference never changes after construction.
 */
public final class AppCompatImageBinding implements a_2 {

    public final AppCompatImageView image;

    public AppCompatImageBinding(final AppCompatImageView image) {
        this.image = image;
    }
}
