package auth

/**
 * Message and optional cause are passed unchanged to Fragment.InstantiationException.
 */
class AuthFailureException(message: String, t: Exception?) : androidx.fragment.app.Fragment.InstantiationException(message, t)
