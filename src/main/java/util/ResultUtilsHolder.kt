package util

import app.privovan.result.Failure
import app.privovan.result.Loading
import app.privovan.result.Result
import app.privovan.result.Success
import kotlin.math.roundToInt

/**
 * Helpers the comic repository maps its results with.
 */
object ResultUtilsHolder {
    /** A success carries [transform] of its data; a failure and a loading state pass unchanged. */
    suspend fun mapSuccess(result: Result<*>, transform: suspend (Any?) -> Any?): Result<*> = when (result) {
        is Success -> Success(transform(result.data))
        is Failure -> result
        is Loading -> result
    }

    /** The nearest whole number (halves round up). */
    fun round(value: Float): Int = value.roundToInt()
}
