package app.session

/** No tokens are stored: nobody is signed in. */
object LoggedOutSession : SessionState
