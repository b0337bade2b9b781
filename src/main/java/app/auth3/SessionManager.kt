package app.auth3

/**
 * The app's authentication repository, written from its callers' use: who is signed in.
 */
class SessionManager(val identity: AccountIdentity) {

    /** Signed in while the identity holds an account. */
    suspend fun isLoggedIn(): Boolean = identity.getAccountId() != null
}
