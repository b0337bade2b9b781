/*
 * Login error carrying a token and reporting code OIDC-001; two instances are equal exactly when
 * their tokens are equal, and the hash uses the token alone.
 */
package app.auth.errors

/**
 * Error for when login is required.
 */
class LoginRequiredError(val token: String) : LoginError() {
    override fun getCode(): String = "OIDC-001"

    override
    fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginRequiredError) return false

        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        return token.hashCode()
    }

    override fun toString(): String {
        return "LoginRequired(token=$token)"
    }

}
