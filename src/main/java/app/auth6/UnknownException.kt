/*
 * Holds the tokens, session user, message and underlying exception of an auth failure tagged
 * UNKNOWN_ERROR.
 */
package app.auth6

import auth.AuthErrorCode
import app.session.SessionUser
import app.util3.AuthResult as AuthFailure

public data class UnknownException(
        val accessToken: String,
        val userinfoToken: String,
        val userinfo: SessionUser,
        override val message: String?,
        val exception: Exception?) : AuthFailure(AuthErrorCode.UNKNOWN_ERROR)
