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
        val response = call()
        if (response.isSuccessful) {
            @Suppress("UNCHECKED_CAST")
            Success(map(response.body() as T))
        } else {
            Failure(HttpErrorType(httpErrorKind(response.code()), response.code().toString()))
        }
    } catch (e: IOException) {
        Failure(HttpErrorType(HttpErrorKind.CONNECTION))
    } catch (e: CancellationException) {
        throw e
    } catch (e: RuntimeException) {
        Failure(OfflineErrorType(null))
    }

/** The kind of HTTP error a refused answer's status [code] falls in. */
internal fun httpErrorKind(code: Int): HttpErrorKind = when {
    code in HttpStatusRanges.unauthorizedRange -> HttpErrorKind.AUTH
    code in HttpStatusRanges.notFoundRange || code == 400 -> HttpErrorKind.CLIENT
    code in HttpStatusRanges.serverErrorRange -> HttpErrorKind.SERVER
    else -> HttpErrorKind.UNKNOWN
}
