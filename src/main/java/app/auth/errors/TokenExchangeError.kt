/*
 * Login error reporting code OIDC-995 that carries a token and an optional exception, with
 * equality and hashing both covering the two fields.
 */
package app.auth.errors

/**
 * Error for when token exchange failed.
 */
class TokenExchangeError(val token: String, val exception: Exception?) : LoginError() {
    override fun getCode(): String = "OIDC-995"

    override
    fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenExchangeError) return false

        if (token != other.token) return false
        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        var result = token.hashCode()
        // Combines the hashes with multiplier 31, counting a null exception as 0; a token hash of
        // 2 with no exception gives 62.
        result = 31 * result + (exception?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TokenExchangeFailedException(token=$token, exception=$exception)"
    }
}
