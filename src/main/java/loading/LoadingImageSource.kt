package loading

import ui.ImageSource

/** A source still loading: no value yet. */
class LoadingImageSource<T> : ImageSource<T> {
    override fun current(): T? = null
}
