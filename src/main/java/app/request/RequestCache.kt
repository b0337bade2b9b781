package app.request

import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.ConcurrentHashMap

/**
 * The screens' requests kept by key (used by the comic overview's calls): [observe] answers
 * Loading, then runs the requests [load] makes and answers their results (a Success of the array of
 * them), which it keeps under the key; a request that throws ends the flow with its failure.
 * [clear] forgets the key.
 */
class RequestCache {
    private val kept = ConcurrentHashMap<String, Result<*>>()

    fun observe(key: String, load: suspend () -> Array<*>): Flow<Result<*>> = flow {
        emit(Loading<Any?>())
        emit(Success(load()).also { kept[key] = it })
    }

    fun clear(key: String) {
        kept.remove(key)
    }
}
