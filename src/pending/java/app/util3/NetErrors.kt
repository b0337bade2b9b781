package app.util3

import app.network.HttpStatusRanges
import auth.AuthApi
import failures.failureOf
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeoutException
import app.privovan.result.Empty
import result.ErrorCategory
import app.privovan.result.Failure
import result.NetworkErrorType
import app.privovan.result.OfflineErrorType
import app.privovan.result.Result
import app.privovan.result.Success
import retrofit2.HttpException

fun AuthApi.fetchTokenByCode(
    clientId: String,
    redirectUri: String,
    code: String,
    codeVerifier: String
): retrofit2.Call = exchangeCode(clientId, redirectUri, code, codeVerifier, "authorization_code")

/**
 * The challenge method is fixed to S256, so the verifier later passed to fetchTokenByCode must
 * hash to codeChallenge.
 */
fun AuthApi.fetchTokenWithPkce(
    clientId: String,
    redirectUri: String,
    codeChallenge: String,
    state: String,
    nonce: String,
    uiLocales: HashMap<String, String>,
    acrValues: HashMap<String, String>
): retrofit2.Call = authorize(clientId, redirectUri, codeChallenge, "S256", "openid email profile address phone", "code", "none", state, nonce, uiLocales, acrValues)

fun AuthApi.refreshToken(
    clientId: String,
    refreshToken: String
): retrofit2.Call = tokenRefresh(clientId, refreshToken, "refresh_token")

fun awaitWithRequest(
    context: kotlinx.coroutines.CoroutineDispatcher,
    block: kotlin.jvm.functions.Function1,
    continuation: kotlin.coroutines.Continuation
): Any? = fs.e0_2.L(context, b1.k1_2(1, block, null), continuation)

fun runOnContext(
    context: kotlinx.coroutines.CoroutineDispatcher,
    target: a0.n0_2,
    continuation: ky.a_2
): Any? = fs.e0_2.L(context, a0.l0_2(target, null, 16), continuation)

/**
 * Status errors map by code; I/O and timeout failures become CONNECTION errors; anything else
 * becomes an offline error with no detail.
 */
fun Exception.mapExceptionToError(): Failure = failureOf(
    when (this) {
        is HttpException -> mapHttpStatusToError(code())
        is IOException, is TimeoutException -> NetworkErrorType(ErrorCategory.CONNECTION)
        else -> OfflineErrorType(null)
    }
)

fun retrofit2.Response.mapResponseBody(): Result {
    val rawResponse = a
    return when {
        // When U holds, a null body becomes an Empty failure, never Success(null); otherwise
        // status H is mapped.
        rawResponse.U -> {
            val body = b
            if (body != null) Success(body)
            else failureOf(Empty)
        }
        else -> failureOf(mapHttpStatusToError(rawResponse.H))
    }
}

fun retrofit2.Response.mapMediaTokenResponse(): Result {
    val rawResponse = a
    return when {
        rawResponse.U -> {
            // Even when U holds, a missing X-Media-Token header is reported as an UNKNOWN error.
            val token = rawResponse.J.d("X-Media-Token")
            if (token != null) Success(token)
            else failureOf(NetworkErrorType(ErrorCategory.UNKNOWN))
        }
        else -> failureOf(mapHttpStatusToError(rawResponse.H))
    }
}

/**
 * Checks run in order, so a code in more than one range gets the first match; 400 joins CLIENT,
 * and codes in no range become UNKNOWN.
 */
fun mapHttpStatusToError(code: Int): NetworkErrorType = when {
    code in HttpStatusRanges.unauthorizedRange -> NetworkErrorType(ErrorCategory.AUTH)
    code in HttpStatusRanges.notFoundRange || code == 400 -> NetworkErrorType(ErrorCategory.CLIENT)
    code in HttpStatusRanges.serverErrorRange -> NetworkErrorType(ErrorCategory.SERVER)
    else -> NetworkErrorType(ErrorCategory.UNKNOWN)
}
