/*
 * Authentication reply holding just the access token string; @Keep preserves it under code
 * shrinking.
 */
package nl.garnolin.donaldduck.data.authentication

import androidx.annotation.Keep

@Keep
internal data class AuthenticateResponse(
    val access_token: String
)
