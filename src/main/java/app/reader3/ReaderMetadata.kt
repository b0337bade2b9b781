package app.reader3

import app.reader.ClickArea

data class ReaderMetadata(
    val items: List<*>,
    val position: Int,
    val smoothScroll: Boolean,
    val debugInformation: ClickArea,
) {
    /** Its page items (app.coroutines4's second reader view model counts and turns them). */
    val pageList: List<app.coroutines4.PageItem> get() = items.filterIsInstance<app.coroutines4.PageItem>()

    /**
     * Prints as "Metadata(...)", not under the class name ReaderMetadata.
     */
    override fun toString(): String =
        "Metadata(items=$items, position=$position, smoothScroll=$smoothScroll, debugInformation=$debugInformation)"
}
