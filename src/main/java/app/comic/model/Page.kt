/*
 * Groups a page's image, media package details and TrackDescriptor panels, with availability and
 * end-node flags.
 */
package app.comic.model

data class Page(
        val id: String,
        val mediaPackageId: String,
        val mediaPackageUrl: String,
        val isAvailable: Boolean,
        val imageFilePath: String,
        val panels: List<TrackDescriptor>,
        val isEndNode: Boolean
) {
}
