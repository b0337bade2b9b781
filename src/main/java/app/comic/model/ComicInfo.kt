package app.comic.model

data class ComicInfo (
        private val id: String,
        private val thumbnailUrl: String,
        private val totalMediaSize: Int,
        val title: String,
        private val subtitle: String,
        private val description: String,
        private val interactive: DisplayMode,
        val pages: List<Page>
): TrackEntry() {
    /**
     * TrackEntry's members map to differently named fields: name is subtitle, url is thumbnailUrl,
     * imageUrl is title.
     */
    override fun getDescription(): String = description
    override fun getId(): String = id
    override fun getType(): DisplayMode = interactive
    override fun getName(): String = subtitle
    override fun getUrl(): String = thumbnailUrl
    override fun getImageUrl(): String = title
}
