package auth3

import app.session.SessionUser
import java.util.Date

/**
 * What the sign-in SDK's token storage holds (PipOidcClient.getCurrentSession,
 * SessionTokenSuspend.refreshTokens).
 */
sealed interface TokenStatus

/** A valid access token of [user]. */
class ValidToken(val user: SessionUser) : TokenStatus

/** An access token of [user] that ran out at [expirationDate]. */
class ExpiredToken(val expirationDate: Date, val user: SessionUser) : TokenStatus

/** No token is stored. */
object NoToken : TokenStatus
