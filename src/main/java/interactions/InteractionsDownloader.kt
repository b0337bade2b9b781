package interactions

import app.dispatch6.MultiTypeHandler
import app.interaction.InteractionApi
import app.interaction.InteractionFetch
import app.privovan.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.CoroutineDispatcher
import ui.text.ClosableScope

/**
 * Loads an interactive comic's (or edition's) interactions from the backend (ComicInteractionAction
 * calls it): [load] emits the interactions or the mapped error (InteractionFetch); [scope] runs the
 * loads that nobody waits for; closing ends them.
 */
class InteractionsDownloader(
    val api: InteractionApi,
    val dispatcher: CoroutineDispatcher,
    val scope: ClosableScope,
) : AutoCloseable {

    fun load(id: String, isEdition: Boolean): Flow<Result<*>> = flow {
        emit(InteractionFetch(if (isEdition) 1 else 0, MultiTypeHandler(api, dispatcher), id).fetch() as Result<*>)
    }.flowOn(dispatcher)

    override fun close() = scope.close()
}
