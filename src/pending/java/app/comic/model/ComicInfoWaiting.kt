// ComicInfo (app/comic/model/ComicInfo.kt): its first-commit base and overrides, set aside unchanged (lines 8-28).
// StripViewItem is the first-commit TrackEntry (its getTracks reads comics, cover and pages); TrackEntry's
// abstract Java getters (getDescription, getId, getType, getName, getUrl, getImageUrl) cannot be overridden
// by Kotlin properties, so ComicInfo overrides them as functions. They come back when StripViewItem is in.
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
