package auth2

/**
 * Equality compares all three tokens, so any differing token gives a distinct value.
 */
data class PipOidcTokens(
    val accessToken: String,
    val refreshToken: String,
    val userinfoToken: String
) {
    /** Written from its caller (PipOidcClient.getCurrentSession): the token that names the account. */
    val idToken: String get() = userinfoToken
}
