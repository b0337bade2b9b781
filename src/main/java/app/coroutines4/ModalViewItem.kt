/*
 * Modal reader item whose click-area number is its clickAreaId; every instance shares one stable
 * id and reports -1 for page and position.
 */
package app.coroutines4

import app.comic.model.SimpleClickArea

internal data class ModalViewItem(
    val description: String,
    override val clickAreaId: Int?,
    val clickArea: SimpleClickArea,
) : ReaderViewItem() {
    override fun stableId(): String = ""
    override fun pagePositionIndex(): Int = -1

    override fun positionIndex(): Int = -1

    override fun clickAreaNumber(): Int? = clickAreaId
}
