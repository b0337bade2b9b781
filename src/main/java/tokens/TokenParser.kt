package tokens

import app.session.SessionUser
import com.nimbusds.jwt.JWTParser
import java.text.ParseException
import java.util.Date

/**
 * Reads the sign-in SDK's stored tokens, which are JWTs (used by PipOidcClient.getCurrentSession).
 */
object TokenParser {
    /** The account that [idToken] names (its subject). An unreadable token throws ParseException. */
    fun parseUser(idToken: String): SessionUser = SessionUser(JWTParser.parse(idToken).jwtClaimsSet.subject)

    /** An unreadable [accessToken] is INVALID; one whose expiry (exp) has passed is EXPIRED. */
    fun getTokenState(accessToken: String): TokenState {
        val expiry = try {
            JWTParser.parse(accessToken).jwtClaimsSet.expirationTime
        } catch (e: ParseException) {
            return TokenState.INVALID
        }
        return if (expiry != null && !expiry.after(Date())) TokenState.EXPIRED else TokenState.VALID
    }
}
