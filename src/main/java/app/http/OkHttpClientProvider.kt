package app.http

import app.db.ComicRelationDao
import app.edition3.EditionRelationLoader
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The downloads database's edition and comic DAOs, with the dispatcher their queries run on, as
 * the collection repository stores its downloads through them.
 */
class OkHttpClientProvider(
    val relationLoader: EditionRelationLoader,
    val comicDao: ComicRelationDao,
    val dispatcher: CoroutineDispatcher
)
