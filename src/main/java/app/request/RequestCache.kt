package app.request

import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.ConcurrentHashMap

/**
 * The screens' requests kept by key (held nowhere in the first commit; written from the comic
 * overview's calls): [observe] answers what is kept under the key, else Loading, then runs the
 * requests [load] makes and keeps and answers their results (a Success of the array of them);
 * [clear] forgets the key.
 */
class RequestCache {
    private val kept = ConcurrentHashMap<String, Result<*>>()

    fun observe(key: String, load: suspend () -> Array<*>): Flow<Result<*>> = flow {
        emit(kept[key] ?: Loading<Any?>())
        val result = Success(load())
        kept[key] = result
        emit(result)
    }

    fun clear(key: String) {
        kept.remove(key)
    }
}
