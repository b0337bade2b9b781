package app.comic.model

/**
 * Uses the same TrackEntry field mapping as ComicInfo; hoedzoekerItem is the only nullable
 * field.
 */
data class EditionInfo (
        private val id: String,
        private val thumbnailUrl: String,
        private val totalMediaSize: Int,
        val title: String,
        val subtitle: String,
        private val description: String,
        private val interactive: DisplayMode,
        val comics: List<ComicInfo>,
        val cover: Page,
        private val hoedzoekerItem: String?
): TrackEntry() {
    override fun getDescription(): String = description
    /**
     * The id is the edition's, so editions that share a title still get distinct names.
     */
    override fun getId(): String = id
    override fun getType(): DisplayMode = interactive
    override fun getName(): String = subtitle
    override fun getUrl(): String = thumbnailUrl
    override fun getImageUrl(): String = title
}
