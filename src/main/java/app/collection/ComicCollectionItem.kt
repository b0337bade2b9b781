package app.collection

import nl.garnolin.donaldduck.data.comic.ComicResponse
import collection.CollectionItem

/**
 * Used by FavouriteToggler's comic change: the comic as a
 * collection item (a downloadable comic, unread), as the favourites store it.
 */
fun ComicResponse.toCollectionItem() = CollectionItem(id, title, pages.size, thumbnailUrl, downloadable = true, progress = 0, lastReadPageId = null, isEdition = false, timestamp = 0L)
