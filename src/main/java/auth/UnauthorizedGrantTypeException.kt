package auth

import app.auth6.AuthException

/**
 * Exception thrown when this client is not authorized to use this authorization grant type.
 */
class UnauthorizedGrantTypeException(message: String) : AuthException("This clientId is not authorized to use this authorization grant type: $message", null)
