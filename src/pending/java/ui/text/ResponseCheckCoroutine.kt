/*
 * Small suspend helpers that run a block only when a result succeeded or a response status is
 * acceptable, or that pass a value straight to a block.
 */
package ui.text

import coil3.network.HttpException

import app.privovan.result.Result
import app.privovan.result.Success

import kotlinx.coroutines.CoroutineScope

import network.LayoutNodeFactory

object ResponseCheckCoroutine {
    /**
     * Results that are not Success are ignored silently, so block never receives a failure.
     */
    suspend fun <T> Result<T>.forwardSuccess(block: suspend (T) -> Unit) {
        if (this is Success) {
            block(this.value)
        }
    }

    suspend fun <T> LayoutNodeFactory.forwardResponse(block: suspend (response: LayoutNodeFactory) -> T?): T? {
        // Accepts any 2xx status plus 304; for example 204 or 304 run the block, while 404 or 500
        // throw.
        return if (statusCode in 200..299 || statusCode == 304) {
            block(this)
        } else {
            throw HttpException("HTTP $statusCode")
        }
    }

    suspend fun <T, S> CoroutineScope.forwardValue(value: T, block: suspend (value: T) -> S?): S? = block(value)
}
