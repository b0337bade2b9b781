/*
 * A description tied to a click area that getDrawable returns.
 */
package app.canvas

data class ModalInteractionViewItem(val description: String, val clickAreaId: Int?, val clickArea: DuckRect) :
    DecorationBase() {

    override fun getDrawable(): DuckRect {
        return clickArea
    }
}
