package app.comic.model

/**
 * Like InteractivePanelInfo but without interactiveBounds or an end-node flag.
 */
data class PanelInfo(
        val id: String,
        val isAvailable: Boolean,
        val imageFilePath: String,
        val clickArea: SimpleClickArea
) : TrackDescriptor() {
    override val bounds: SimpleClickArea get() = clickArea
    override val title: String get() = id
    override val subtitle: String get() = imageFilePath
    override val isPlayable: Boolean get() = isAvailable
}
