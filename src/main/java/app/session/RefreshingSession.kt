package app.session

import java.util.Date

/**
 * A session whose access token has run out (at [expirationDate]): the account is still signed in,
 * and the next request for a token refreshes it. PipOidcClient.getCurrentSession names it
 * ExpiredSession.
 */
class RefreshingSession(val expirationDate: Date, private val pending: SessionUser) : SessionState {
    fun getPending(): SessionUser = pending
}
