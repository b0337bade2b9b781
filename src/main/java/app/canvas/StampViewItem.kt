/*
 * A stamp with a nullable URI, drawn at its click area.
 */
package app.canvas

data class StampViewItem(val uri: String?, val clickArea: DuckRect) : DecorationBase() {

    override fun getDrawable(): DuckRect {
        return clickArea
    }
}
