package loading

import ui.ImageSource

/** A source still loading (held nowhere in the first commit): no value yet. */
class LoadingImageSource<T> : ImageSource<T> {
    override fun current(): T? = null
}
