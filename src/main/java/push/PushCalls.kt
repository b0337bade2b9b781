package push

import app.privovan.result.Failure
import app.privovan.result.Result
import app.privovan.result.Success
import app.util3.mapExceptionToError
import app.util3.mapHttpStatusToError
import kotlinx.coroutines.CancellationException
import retrofit2.Response

/**
 * How the push code turns a push API answer into a [Result]: a successful answer gives [Success]
 * of [map] applied to its body; a refused or failed one a [Failure] with the kind its status
 * falls in; a call that throws a [Failure] with a connection error (I/O) or an offline error
 * (cancellation is passed on).
 */
internal suspend fun <T, R> pushCall(map: (T) -> R, call: suspend () -> Response<T>): Result<R> =
    try {
        pushResult(call(), map)
    } catch (e: Exception) {
        pushFailure(e)
    }

/** A push API [response] as a [Result]: [Success] of [map] applied to its body, else a [Failure] of its status's kind. */
internal fun <T, R> pushResult(response: Response<T>, map: (T) -> R): Result<R> =
    if (response.isSuccessful) {
        @Suppress("UNCHECKED_CAST")
        Success(map(response.body() as T))
    } else {
        Failure(mapHttpStatusToError(response.code()))
    }

/** The [Failure] of a push API call that threw [e], as the app maps a thrown error; cancellation is passed on. */
internal fun pushFailure(e: Throwable): Failure =
    if (e is CancellationException || e !is Exception) throw e else e.mapExceptionToError()
