package app.auth6

import auth.AuthErrorCode
import app.session.SessionUser as ByteChannelHolder
import app.util3.AuthResult as AuthFailure

/**
 * Auth failure with UNKNOWN_ERROR code, carrying both tokens and optional cause.
 */
public data class UnknownException(
        val accessToken: String,
        val userinfoToken: String,
        val userinfo: ByteChannelHolder,
        override val message: String?,
        val exception: Exception?) : AuthFailure(AuthErrorCode.UNKNOWN_ERROR)
