package app.comic.model

/**
 * Uses the same StripViewItem field mapping as ComicInfo; hoedzoekerItem is the only nullable
 * field.
 */
data class EditionInfo (
        private val id: String,
        private val thumbnailUrl: String,
        private val totalMediaSize: Int,
        private val title: String,
        private val subtitle: String,
        private val description: String,
        private val interactive: DisplayMode,
        @JvmField val comics: List<ComicInfo>,
        @JvmField val cover: Page,
        private val hoedzoekerItem: String?
): TrackEntry() {
    override fun getDescription(): String = description
    /**
     * name is the id, so editions that share a title still get distinct names.
     */
    override fun getName(): String = id
    override fun getType(): DisplayMode = interactive
    val caption: String
        get() = subtitle
    override fun getUrl(): String = thumbnailUrl
    override fun getImageUrl(): String = title

    override fun getId(): String = id
}
