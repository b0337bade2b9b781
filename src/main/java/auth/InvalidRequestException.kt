package auth

import app.auth6.AuthException

/**
 * Exception thrown when a token call fails due to invalid_request.
 */
class InvalidRequestException(message: String) : AuthException("Failed token call due to invalid_request: $message", null)
