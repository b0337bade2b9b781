/*
 * Adds a comic to the collection or removes it, running the write on the repository's own
 * coroutine context, then reports the outcome to the collector. A false isInCollection adds and a
 * true one removes. On success it tracks add_to_list or remove_from_list with the comic's id and
 * title, then emits the shared message. On failure it emits one of four error strings chosen by
 * direction and by whether the error is HTTP. Loading emits nothing.
 */
package app.profile.compose

import comic.ComicItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.presentation.R
import app.privovan.result.Failure
import app.privovan.result.HttpErrorType
import app.privovan.result.Loading
import app.privovan.result.Success
import ui.text.StringResource

/**
 * Handles toggling a comic in/out of the user's collection.
 *
 * @param actions shared dependencies and feedback messages.
 * @param item the comic being toggled.
 * @param isInCollection `true` to remove, `false` to add.
 */
class ComicCollectionToggle(
    private val actions: CollectionActions,
    private val item: ComicItem,
    private val isInCollection: Boolean,
) : suspend (FlowCollector<Any>) -> Unit {
    /** Executes the toggle operation, emitting relevant messages to [collector]. */
    override suspend fun invoke(collector: FlowCollector<Any>) {
        val comicId = item.id
        val comicTitle = item.title
        // withContext runs the write on the repository scope's context and suspends here until the
        // result comes back.
        val result = actions.collectionRepository.get().let { repo ->
            withContext(repo.scope.coroutineContext) {
                if (!isInCollection) repo.addComic(comicId) else repo.removeComic(comicId)
            }
        }
        when (result) {
            is Success -> {
                val tracker = actions.tracker.get()
                if (!isInCollection) {
                    tracker.trackAction(
                        "add_to_list",
                        mapOf("comic_id" to comicId, "comic_title" to comicTitle),
                    )
                    collector.emit(actions.addedMessage)
                } else {
                    tracker.trackAction(
                        "remove_from_list",
                        mapOf("comic_id" to comicId, "comic_title" to comicTitle),
                    )
                    collector.emit(actions.removedMessage)
                }
            }
            is Failure -> {
                // For example, a failed add with an HttpErrorType gives
                // collection_save_network_error, and a failed remove with any other error type
                // gives collection_unsave_general_error.
                val messageRes = if (result.errorType is HttpErrorType) {
                    if (!isInCollection) R.string.collection_save_network_error
                    else R.string.collection_unsave_network_error
                } else {
                    if (!isInCollection) R.string.collection_save_general_error
                    else R.string.collection_unsave_general_error
                }
                collector.emit(StringResource(messageRes))
            }
            is Loading -> Unit
        }
    }
}
