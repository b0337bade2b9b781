package app.collection

import app.comic.model.ComicInfo
import collection.CollectionItem

/**
 * Held nowhere in the first commit; written from FavouriteToggler's comic change: the comic as a
 * collection item (a downloadable comic, unread), as the favourites store it.
 */
fun ComicInfo.toCollectionItem() = CollectionItem(getId(), title, pages.size, getUrl(), downloadable = true, progress = 0, lastReadPageId = null, isEdition = false, timestamp = 0L)
