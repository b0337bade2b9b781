package auth

import app.auth6.AuthException

/**
 * Exception thrown when the authorization grant is invalid.
 */
class InvalidGrantException(message: String) : AuthException("Failed token call due to invalid_grant: $message", null)
