package tokens

/**
 * What a stored access token is: still valid, unreadable, or run out (used by
 * PipOidcClient.getCurrentSession).
 */
enum class TokenState { VALID, INVALID, EXPIRED }
