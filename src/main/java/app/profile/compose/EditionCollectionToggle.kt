package app.profile.compose

import app.comic.model.TrackEntry
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import nl.garnolin.donaldduck.presentation.R
import app.privovan.result.Failure
import app.privovan.result.HttpErrorType
import app.privovan.result.Loading
import app.privovan.result.Success
import ui.text.StringResource

/**
 * Handles toggling an edition in/out of the user's collection.
 *
 * A failure while removing an edition emits no message.
 *
 * @param actions shared dependencies and feedback messages.
 * @param edition the edition being toggled.
 * @param isInCollection `true` to remove, `false` to add.
 */
class EditionCollectionToggle(
    private val actions: CollectionActions,
    private val edition: TrackEntry,
    private val isInCollection: Boolean,
) : suspend (FlowCollector<Any>) -> Unit {
    /** Executes the toggle operation, emitting relevant messages to [collector]. */
    override suspend fun invoke(collector: FlowCollector<Any>) {
        val editionId = edition.id
        val editionTitle = edition.name
        // Same pattern as the comic toggle: the repository scope's context, with isInCollection
        // true meaning remove.
        val result = actions.collectionRepository.get().let { repo ->
            withContext(repo.scope.coroutineContext) {
                if (!isInCollection) repo.addEdition(editionId) else repo.removeEdition(editionId)
            }
        }
        // Loading emits nothing.
        when (result) {
            is Success -> {
                val tracker = actions.tracker.get()
                // Events reuse the comic labels but carry edition_id and edition_title properties.
                if (!isInCollection) {
                    tracker.trackAction(
                        "add_to_list",
                        mapOf("edition_id" to editionId, "edition_title" to editionTitle),
                    )
                    collector.emit(actions.addedMessage)
                } else {
                    tracker.trackAction(
                        "remove_from_list",
                        mapOf("edition_id" to editionId, "edition_title" to editionTitle),
                    )
                    collector.emit(actions.removedMessage)
                }
            }
            is Failure -> {
                // Only a failed add emits a message. A failed remove stays silent, unlike the
                // comic toggle, which reports both.
                if (!isInCollection) {
                    collector.emit(
                        StringResource(
                            when (result.errorType) {
                                is HttpErrorType -> R.string.collection_save_network_error
                                else -> R.string.collection_save_general_error
                            }
                        )
                    )
                }
            }
            is Loading -> Unit
        }
    }
}
