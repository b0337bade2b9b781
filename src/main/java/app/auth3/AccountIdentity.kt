package app.auth3

/** The signed-in account, as the session layer knows it. */
interface AccountIdentity {
    /** The id of the signed-in account, or null when no one is signed in. */
    suspend fun getAccountId(): String?
}
