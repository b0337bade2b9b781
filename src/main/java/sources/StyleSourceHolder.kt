package sources

import ui.ImageSource

/**
 * A thumbnail's image that is known now (used by app.toolbar.Toolbar, which hands its image to
 * app.image.Thumbnail through it): none while null.
 */
class StyleSourceHolder<T>(val value: T?) : ImageSource<T> {
    override fun current(): T? = value
}
