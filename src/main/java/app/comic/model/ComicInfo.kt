package app.comic.model

data class ComicInfo (
        private val id: String,
        private val thumbnailUrl: String,
        private val totalMediaSize: Int,
        private val title: String,
        private val subtitle: String,
        private val description: String,
        private val interactive: DisplayMode,
        @JvmField val pages: List<Page>
): TrackEntry() {
    /**
     * The base's members map to differently named fields: the description (summary) is
     * description, name is id, caption is subtitle, url is thumbnailUrl. The base (StripViewItem,
     * held nowhere) is TrackEntry, whose getters these override; its getId, which no override
     * here named, is the id.
     */
    override fun getDescription(): String = description
    override fun getName(): String = id
    override fun getType(): DisplayMode = interactive
    val caption: String
        get() = subtitle
    override fun getUrl(): String = thumbnailUrl
    override fun getImageUrl(): String = title

    override fun getId(): String = id
}
