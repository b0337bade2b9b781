package app.collection3

import app.privovan.result.Result
import ui.common.UiUtils.Companion.mapResult

/**
 * Wraps a transform that takes the list first and the success value second.
 */
class ComicFlowCollector<T, R>(private val transform: suspend (List<*>, T) -> R) {

    // Maps a successful result together with the given list (app.result.mapSuspending, held
    // nowhere, is UiUtils' mapResult).
    suspend operator fun invoke(result: Result<T>, list: List<*>) =
        result.mapResult { transform(list, it as T) }
}
