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
     * ClassCastException.
     */
    suspend fun fetchComic() = (store.first as CollectionApi).getComic(comicId)
    suspend fun fetchEdition() = (store.first as CollectionApi).getEdition(comicId)
    suspend fun saveComic() = (store.first as CollectionApi).saveComic(
        SaveComicRequest(
        comicId))
    suspend fun saveEdition() = (store.first as CollectionApi).saveEdition(
        SaveEditionRequest(
        comicId))
}
