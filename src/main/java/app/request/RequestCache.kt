package app.request

import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.ConcurrentHashMap

/**
 * The screens' requests kept by key (held nowhere in the first commit; written from the comic
 * overview's calls): [observe] answers Loading, then runs the requests [load] makes and answers
 * their results (a Success of the array of them), which it keeps under the key; should the
 * requests throw, it answers the results kept from the key's last load instead, if there are any.
 * [clear] forgets the key.
 */
class RequestCache {
    private val kept = ConcurrentHashMap<String, Result<*>>()

    fun observe(key: String, load: suspend () -> Array<*>): Flow<Result<*>> = flow {
        emit(Loading<Any?>())
        val result = try {
            Success(load()).also { kept[key] = it }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            kept[key] ?: throw e
        }
        emit(result)
    }

    fun clear(key: String) {
        kept.remove(key)
    }
}
