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
        private val comics: List<ComicInfo>,
        private val cover: Page,
        private val hoedzoekerItem: String?
): StripViewItem() {
    override val summary: String
        get() = description
    /**
     * name is the id, so editions that share a title still get distinct names.
     */
    override val name: String
        get() = id
    override val type: DisplayMode
        get() = interactive
    override val caption: String
        get() = subtitle
    override val url: String
        get() = thumbnailUrl
    override val imageUrl: String
        get() = title
}
