package tokens

/**
 * Held nowhere in the first commit; written from its caller (PipOidcClient.getCurrentSession): what
 * a stored access token is: still valid, unreadable, or run out.
 */
enum class TokenState { VALID, INVALID, EXPIRED }
