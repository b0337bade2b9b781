package app.comic.model

import interaction.DecisionChoice

data class InteractivePanelInfo(
        val id: String,
        val isAvailable: Boolean,
        val imageFilePath: String,
        val clickArea: SimpleClickArea,
        val interactiveBounds: List<DecisionChoice>,
        val isEndNode: Boolean
) : TrackDescriptor() {
    /**
     * bounds is the rectangular clickArea; the interactiveBounds choices are not used for
     * it.
     */
    override fun getBounds(): SimpleClickArea = clickArea
    override fun getTitle(): String = id
    /**
     * subtitle returns the image file path, not display text.
     */
    override fun getSubtitle(): String = imageFilePath
    override fun isPlayable(): Boolean = isAvailable
}
