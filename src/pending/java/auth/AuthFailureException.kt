package auth

/**
 * Message and optional cause are passed unchanged to l_2.
 */
class AuthFailureException(message: String, t: Exception?) : androidx.fragment.app.l_2(message, t)
