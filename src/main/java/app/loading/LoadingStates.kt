package app.loading

import app.privovan.result.Loading
import app.privovan.result.Result

/**
 * Held nowhere in the first commit; written from its one call, DiscoverPollJob's default case: a
 * loading state carrying what is known so far.
 */
object LoadingStates {
    fun fromResult(value: Any?): Result<Any?> = Loading(value)
}
