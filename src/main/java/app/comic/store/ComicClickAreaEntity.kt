package app.comic.store

/** A row of comic_click_areas: the click areas of one page of a comic; an id of 0 lets the table number it. */
data class ComicClickAreaEntity(
    val id: Long = 0,
    val comicId: String,
    val pageId: String,
)
