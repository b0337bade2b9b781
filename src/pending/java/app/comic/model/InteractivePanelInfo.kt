package app.comic.model

data class InteractivePanelInfo(
        val id: String,
        val isAvailable: Boolean,
        val imageFilePath: String,
        val clickArea: SimpleClickArea,
        val interactiveBounds: List<Coordinate>,
        val isEndNode: Boolean
) : TrackDescriptor() {
    /**
     * bounds is the rectangular clickArea; the interactiveBounds coordinate list is not used for
     * it.
     */
    override val bounds: SimpleClickArea get() = clickArea
    override val title: String get() = id
    /**
     * subtitle returns the image file path, not display text.
     */
    override val subtitle: String get() = imageFilePath
    override val isPlayable: Boolean get() = isAvailable
}
