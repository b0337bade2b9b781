package push

import app.network.HttpStatusRanges
import app.privovan.result.Failure
import app.privovan.result.HttpErrorKind
import app.privovan.result.HttpErrorType
import app.privovan.result.OfflineErrorType
import app.privovan.result.Result
import app.privovan.result.Success
import java.io.IOException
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
        Failure(HttpErrorType(httpErrorKind(response.code()), response.code().toString()))
    }

/** The [Failure] of a push API call that threw [e]: a connection error (I/O) or an offline error; cancellation is passed on. */
internal fun pushFailure(e: Throwable): Failure = when (e) {
    is IOException -> Failure(HttpErrorType(HttpErrorKind.CONNECTION))
    is CancellationException -> throw e
    is RuntimeException -> Failure(OfflineErrorType(null))
    else -> throw e
}

/** The kind of HTTP error a refused answer's status [code] falls in. */
internal fun httpErrorKind(code: Int): HttpErrorKind = when {
    code in HttpStatusRanges.unauthorizedRange -> HttpErrorKind.AUTH
    code in HttpStatusRanges.notFoundRange || code == 400 -> HttpErrorKind.CLIENT
    code in HttpStatusRanges.serverErrorRange -> HttpErrorKind.SERVER
    else -> HttpErrorKind.UNKNOWN
}
