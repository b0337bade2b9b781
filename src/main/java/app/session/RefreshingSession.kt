package app.session

/**
 * A session whose access token has run out: the account is still signed in, and the next request
 * for a token refreshes it.
 */
class RefreshingSession(private val pending: SessionUser) : SessionState {
    fun getPending(): SessionUser = pending
}
