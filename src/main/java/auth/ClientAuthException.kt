package auth

import app.auth6.AuthException

/**
 * Exception thrown when the client could not be authenticated.
 */
class ClientAuthException(message: String) : AuthException("Client authentication failed: $message", null)
