package app.collection2

import app.auth.errors.LoginError
import app.auth.errors.UnknownError
import app.auth3.Result
import app.auth4.TokenService
import app.dispatch6.MultiTypeHandler
import config.PipConfig
import kotlinx.coroutines.CoroutineScope

/**
 * SessionManager2.login runs it on the token service's
 * dispatcher (`ProfileSyncCoroutine(profile_ =, username_ =, password_ =)`): the password grant at
 * the token service that [profile_] wraps, for the SDK's client id. Granted, it answers the access
 * token with the user name; refused, the service's message as a login error.
 */
fun ProfileSyncCoroutine(
    profile_: MultiTypeHandler,
    username_: String,
    password_: String,
): suspend CoroutineScope.() -> Result<Pair<String, String>, LoginError> = {
    val response = (profile_.primary as TokenService).requestToken(username_, password_, PipConfig.clientId, "password")
    val body = response.body()
    if (response.isSuccessful && body != null) {
        Result.Success(Pair(body.access_token, username_))
    } else {
        Result.Failure(UnknownError(response.message(), null))
    }
}
