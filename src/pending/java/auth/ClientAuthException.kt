package auth

/**
 * Exception thrown when the client could not be authenticated.
 */
class ClientAuthException(message: String) : AuthException("Client authentication failed: $message", null)
