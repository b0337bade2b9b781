package app.session

import app.auth6.AuthStatusBase

/** A session token request that succeeded: the valid (possibly just refreshed) access token. */
class AuthSession(private val token: String) : AuthStatusBase {
    fun getToken(): String = token
}
