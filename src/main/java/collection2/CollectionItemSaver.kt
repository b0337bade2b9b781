package collection2

import app.collection3.CollectionApi
import app.quarozo.QuaroZoHelper
import nl.garnolin.donaldduck.data.collection.remote.SaveComicRequest
import nl.garnolin.donaldduck.data.collection.remote.SaveEditionRequest

class CollectionItemSaver(
    private val store: QuaroZoHelper,
    private val comicId: String,
) {
    /**
     * Each call reads store.first again and casts it to CollectionApi; any other type throws
     * ClassCastException. fetchComic and fetchEdition take the item out of the collection (the
     * API's only calls on one item id).
     */
    suspend fun fetchComic() = (store.first as CollectionApi).deleteComic(comicId)
    suspend fun fetchEdition() = (store.first as CollectionApi).deleteEdition(comicId)
    suspend fun saveComic() = (store.first as CollectionApi).saveComic(
        SaveComicRequest(
        comicId))
    suspend fun saveEdition() = (store.first as CollectionApi).saveEdition(
        SaveEditionRequest(
        comicId))
}
