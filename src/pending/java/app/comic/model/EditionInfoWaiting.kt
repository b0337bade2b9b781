// EditionInfo (app/comic/model/EditionInfo.kt): its first-commit doc line, base and overrides, set aside
// unchanged (lines 3-6, 15-34). StripViewItem is the first-commit TrackEntry; see ComicInfoWaiting.kt.
/**
 * Uses the same StripViewItem field mapping as ComicInfo; hoedzoekerItem is the only nullable
 * field.
 */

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
