package app.reader3

import app.reader.ClickArea

data class ReaderMetadata(
    val items: List<*>,
    val position: Int,
    val smoothScroll: Boolean,
    val debugInformation: ClickArea,
) {
    /**
     * Prints as "Metadata(...)", not under the class name ReaderMetadata.
     */
    override fun toString(): String =
        "Metadata(items=$items, position=$position, smoothScroll=$smoothScroll, debugInformation=$debugInformation)"
}
