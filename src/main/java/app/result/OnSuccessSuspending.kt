package app.result

import app.privovan.result.Result
import app.privovan.result.Success

/**
 * Runs [block] with the value of a Success and answers the result as it was (used by the edition
 * repository's calls).
 */
suspend fun <T> Result<T>.onSuccessSuspending(block: suspend (T) -> Unit): Result<T> {
    if (this is Success) block(data)
    return this
}
