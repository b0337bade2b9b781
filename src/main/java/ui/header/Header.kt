/*
 * Display data for a header: optional title, action text and click handler.
 */
package ui.header

data class Header(val title: String?, val action: String?, val onClick: (() -> Unit)?) {
    companion object {
        val EMPTY = Header(null, null, null)
    }

    val hasTitle
        get() = !title.isNullOrEmpty()
}
