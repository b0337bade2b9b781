package comicfetch

import app.comic2.ParsingRequestCoroutine
import app.dispatch6.MultiTypeHandler
import app.lazy.TaggedHolder
import app.privovan.result.Result
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the comic [comicId] from the backend: the comic store's client (its primary, the comic
 * API with its dispatcher) answers with the comic or the mapped error (ComicRefreshAction runs it).
 * [kind] is ParsingRequestCoroutine's mode; 0 is the comic itself.
 */
class ComicFetchTask(
    continuation: Any?,
    val comicStore: TaggedHolder,
    val comicId: String,
    val kind: Int,
) : suspend (CoroutineScope) -> Result<*> {
    override suspend fun invoke(scope: CoroutineScope): Result<*> =
        ParsingRequestCoroutine(kind, comicStore.primary as MultiTypeHandler, comicId).invoke(scope) as Result<*>
}
