package app.collection3

import app.privovan.result.Result
import app.result.mapSuspending

/**
 * Wraps a transform that takes the list first and the success value second.
 */
class ComicFlowCollector<T, R>(private val transform: suspend (List<*>, T) -> R) {

    // Maps a successful result together with the given list.
    suspend operator fun invoke(result: Result<T>, list: List<*>) =
        result.mapSuspending { transform(list, it) }
}
