package interactions

import app.interaction.InteractionApi
import app.privovan.result.Result
import app.util3.mapExceptionToError
import app.util3.mapResponseBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.CoroutineDispatcher
import ui.text.ClosableScope

/**
 * Loads an interactive comic's (or edition's) interactions from the backend (held nowhere in the
 * first commit; written from ComicInteractionAction's calls): [load] emits the interactions or
 * the mapped error; [scope] runs the loads that nobody waits for; closing ends them.
 */
class InteractionsDownloader(
    val api: InteractionApi,
    val dispatcher: CoroutineDispatcher,
    val scope: ClosableScope,
) : AutoCloseable {

    fun load(id: String, isEdition: Boolean): Flow<Result<*>> = flow {
        val result = try {
            (if (isEdition) api.getEditionInteractions(id) else api.getComicInteractions(id)).mapResponseBody()
        } catch (e: Exception) {
            e.mapExceptionToError()
        }
        emit(result as Result<*>)
    }.flowOn(dispatcher)

    override fun close() = scope.close()
}
