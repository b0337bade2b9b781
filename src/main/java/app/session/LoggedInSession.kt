package app.session

/** A session whose access token is still valid. */
class LoggedInSession(private val user: SessionUser) : SessionState {
    fun getUser(): SessionUser = user
}
