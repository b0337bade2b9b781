package app.collection3

import app.privovan.result.Result
import util.ResultUtilsHolder

/**
 * Wraps a transform that takes the list first and the success value second.
 */
class ComicFlowCollector<T, R>(private val transform: suspend (List<*>, T) -> R) {

    // Maps a successful result together with the given list (app.result.mapSuspending, held
    // nowhere, is the result helper's mapSuccess).
    suspend operator fun invoke(result: Result<T>, list: List<*>) =
        ResultUtilsHolder.mapSuccess(result) { transform(list, it as T) }
}
