package app.util3

import auth.AuthErrorCode

/**
 * Outcome of an account call: a failing one carries its error code and, optionally, a message.
 */
open class AuthResult(open val message: String?, val errorCode: AuthErrorCode?) {
    constructor(errorCode: AuthErrorCode) : this(null, errorCode)
}
