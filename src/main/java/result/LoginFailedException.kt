package result

import app.auth6.AuthException

/** The login could not run at all (no custom tab and no WebView to log in with). */
class LoginFailedException(message: String, cause: Exception?) : AuthException(message, cause)
