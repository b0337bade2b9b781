/*
 * An AuthResult carrying the NOT_LOGGED_IN error code, with or without a message.
 */
package net.pellatix.pipoidcsdk.client.ooas

import app.util3.AuthResult
import auth.AuthErrorCode

class NotLoggedInException : AuthResult {
    constructor(message: String) : super(message, AuthErrorCode.NOT_LOGGED_IN)
    constructor() : super(AuthErrorCode.NOT_LOGGED_IN)
}
