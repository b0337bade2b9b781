/*
 * An AuthException that passes its message and optional cause through unchanged.
 */
package auth

import app.auth6.AuthException

class AuthMessageException(message:String, t: Exception?) : AuthException(message, t)
