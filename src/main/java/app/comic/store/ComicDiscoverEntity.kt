/*
 * Declares the immutable record for one row of discovery placement data.
 */
package app.comic.store

data class ComicDiscoverEntity(
    val id: Long,
    val comicId: String,
    val page: String?,
    val panel: String?,
    val widgetId: String
)
