package auth2

/**
 * Equality compares all three tokens, so any differing token gives a distinct value.
 */
data class PipOidcTokens(
    val accessToken: String,
    val refreshToken: String,
    val userinfoToken: String
) {
    /** The token that names the account (PipOidcClient.getCurrentSession reads it). */
    val idToken: String get() = userinfoToken
}
