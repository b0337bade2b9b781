/*
 * Login error reporting code OIDC-999, the same code ExternalUrlError returns, holding a message
 * and an optional exception; equality and hashing cover both fields.
 */
package app.auth.errors

/**
 * Error for an unknown failure, with a message and an optional exception.
 */
class UnknownError(val message: String, val exception: Exception?) : LoginError() {
    override fun getCode(): String = "OIDC-999"

    override
    fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnknownError) return false

        if (message != other.message) return false
        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        // A null exception adds 0, so a message hash of 5 with no exception yields 155.
        result = 31 * result + (exception?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UnknownException(message=$message, exception=$exception)"
    }

}
