package ui

/** Where a thumbnail's image comes from (held nowhere in the first commit): its value now, if any. */
interface ImageSource<T> {
    fun current(): T?
}
