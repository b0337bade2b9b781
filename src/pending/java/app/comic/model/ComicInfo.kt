package app.comic.model

data class ComicInfo (
        private val id: String,
        private val thumbnailUrl: String,
        private val totalMediaSize: Int,
        private val title: String,
        private val subtitle: String,
        private val description: String,
        private val interactive: DisplayMode,
        private val pages: List<Page>
): StripViewItem() {
    /**
     * The StripViewItem members map to differently named fields: summary is description, name is
     * id, caption is subtitle, url is thumbnailUrl.
     */
    override val summary: String
        get() = description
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
