package ui

/** Where a thumbnail's image comes from: its value now, if any. */
interface ImageSource<T> {
    fun current(): T?
}
