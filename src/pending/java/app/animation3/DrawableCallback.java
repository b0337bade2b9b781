package app.animation3;

import image.ImageSource;

/**
 * Interface to handle image loading events.
 */
public interface DrawableCallback {
    /**
     * AnimatedDrawableView handles all three events the same way, by replacing its drawable.
     */
    void onImagePrepared(ImageSource dataSource);

    void onImageLoaded(ImageSource dataSource);

    void onImageCleared(ImageSource dataSource);
}
