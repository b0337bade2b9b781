/*
 * Carries a deeplink action's url, id and bounds; position and index stay -1, kind empty.
 */
package app.coroutines4

import app.comic.model.SimpleClickArea

data class DeeplinkViewItem(
    val url: String,
    override val clickAreaId: Int?,
    val clickArea: SimpleClickArea
) : ReaderViewItem() {
    override val position = -1
    override val kind = ""
    override val index = -1
}
