/*
 * Stamp reader item with an optional uri, no click-area number, one shared stable id and -1
 * positions.
 */
package app.coroutines4

import app.comic.model.SimpleClickArea

internal data class StampViewItem(
    val uri: String?,
    val clickArea: SimpleClickArea,
) : ReaderViewItem() {
    override fun stableId(): String = ""
    override fun pagePositionIndex(): Int = -1

    override fun positionIndex(): Int = -1

    override fun clickAreaNumber(): Int? = null
}
