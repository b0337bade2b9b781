package app.loading

import app.privovan.result.Loading
import app.privovan.result.Result

/**
 * Used by DiscoverPollJob's default case: a loading state carrying what is known so far.
 */
object LoadingStates {
    fun fromResult(value: Any?): Result<Any?> = Loading(value)
}
