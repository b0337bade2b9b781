/*
 * Maps Retrofit responses and exceptions onto the Result and Failure types, and wraps AuthApi
 * token calls with fixed grant types. A successful response becomes a Success or a Failure. A
 * failed response goes through mapHttpStatusToError, which ties HTTP codes to HttpErrorKind
 * values. A thrown exception is sorted by its type into an HTTP, connection or offline error.
 */
package app.util3

import app.network.HttpStatusRanges
import auth.AuthApi
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeoutException
import app.privovan.result.Empty
import app.privovan.result.Failure
import app.privovan.result.HttpErrorKind
import app.privovan.result.HttpErrorType
import app.privovan.result.failureOf
import app.privovan.result.OfflineErrorType
import app.privovan.result.Result
import app.privovan.result.Success
import retrofit2.HttpException

/**
 * Reorders the arguments for exchangeCode and adds the OAuth grant type authorization_code;
 * refreshToken below does the same with refresh_token.
 */
fun AuthApi.fetchTokenByCode(
    clientId: String,
    redirectUri: String,
    code: String,
    codeVerifier: String
): retrofit2.Call<*> = exchangeCode(code, codeVerifier, clientId, redirectUri, "authorization_code")

fun AuthApi.refreshToken(
    clientId: String,
    refreshToken: String
): retrofit2.Call<*> = refreshToken(refreshToken, clientId, "refresh_token")

fun Exception.mapExceptionToError(): Failure = failureOf(
    when (this) {
        is HttpException -> mapHttpStatusToError(code())
        is IOException, is TimeoutException -> HttpErrorType(HttpErrorKind.CONNECTION)
        else -> OfflineErrorType(null)
    }
)

fun retrofit2.Response<*>.mapResponseBody(): Result<Any?> {
    // On the raw OkHttp response, isSuccessful is true for codes 200 to 299.
    val rawResponse = raw()
    return when {
        // When the call succeeded, a null body becomes an Empty failure, never Success(null);
        // otherwise its status is mapped.
        rawResponse.isSuccessful -> {
            val body = body()
            if (body != null) Success(body)
            else failureOf(Empty)
        }
        else -> failureOf(mapHttpStatusToError(rawResponse.code))
    }
}

fun retrofit2.Response<*>.mapMediaTokenResponse(): Result<String> {
    val rawResponse = raw()
    return when {
        rawResponse.isSuccessful -> {
            // Even on success, a missing X-Media-Token header is reported as an UNKNOWN error.
            val token = rawResponse.headers.get("X-Media-Token")
            if (token != null) Success(token)
            else failureOf(HttpErrorType(HttpErrorKind.UNKNOWN))
        }
        else -> failureOf(mapHttpStatusToError(rawResponse.code))
    }
}

/**
 * The checks run in order, so a code in the unauthorized range is AUTH even if 400 falls in it.
 * Otherwise 400 is CLIENT, and a code in none of the ranges becomes UNKNOWN.
 */
fun mapHttpStatusToError(code: Int): HttpErrorType = when {
    code in HttpStatusRanges.unauthorizedRange -> HttpErrorType(HttpErrorKind.AUTH)
    code in HttpStatusRanges.notFoundRange || code == 400 -> HttpErrorType(HttpErrorKind.CLIENT)
    code in HttpStatusRanges.serverErrorRange -> HttpErrorType(HttpErrorKind.SERVER)
    else -> HttpErrorType(HttpErrorKind.UNKNOWN)
}
