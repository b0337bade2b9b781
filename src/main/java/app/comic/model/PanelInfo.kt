/*
 * Exposes a panel's id, image path, availability and rectangular click area through
 * TrackDescriptor's members.
 */
package app.comic.model

data class PanelInfo(
        val id: String,
        val isAvailable: Boolean,
        val imageFilePath: String,
        val clickArea: SimpleClickArea
) : TrackDescriptor() {
    override fun getBounds(): SimpleClickArea = clickArea
    /**
     * Title is the id and subtitle the image path, as in InteractivePanelInfo.
     */
    override fun getTitle(): String = id
    override fun getSubtitle(): String = imageFilePath
    override fun isPlayable(): Boolean = isAvailable
}
