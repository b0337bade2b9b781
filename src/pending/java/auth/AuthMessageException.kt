package auth

/**
 * Message and optional cause go straight to AuthException, as in NotLoggedInException.
 */
class AuthMessageException(message:String, t: Exception?) : AuthException(message, t)
