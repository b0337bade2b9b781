package app.auth6

import auth.AuthErrorCode

/**
 * Auth failure with UNKNOWN_ERROR code, carrying both tokens and optional cause.
 */
public data class UnknownException(
        val accessToken: String,
        val userinfoToken: String,
        val userinfo: ByteChannelHolder,
        val message: String?,
        val exception: Exception?) : AuthFailure(AuthErrorCode.UNKNOWN_ERROR)
