package app.auth6

import app.session.LoggedInSession
import app.session.LoggedOutSession
import app.session.RefreshingSession
import app.session.SessionState

/*
 * The names under which the sign-in SDK's object (PipOidcClient.getCurrentSession) gives the stored
 * session: the same types as the sign-in state (IdentitySessionManager) reads them under in
 * app.session.
 */

/** The session in storage. */
typealias CurrentSessionResult = SessionState

/** A session whose access token is valid. */
typealias ValidSession = LoggedInSession

/** A session whose access token has run out (kept with its expiry). */
typealias ExpiredSession = RefreshingSession

/** No session is stored. */
typealias NoSession = LoggedOutSession
