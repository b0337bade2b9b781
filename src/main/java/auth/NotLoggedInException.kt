/*
 * An AuthException with an unchanged message and optional cause.
 */
package auth

import app.auth6.AuthException

class NotLoggedInException(message: String, t: Exception?) : AuthException(message, t)
