package app.auth.errors

/**
 * Login error that wraps an exception raised for an external URL.
 */
class ExternalUrlError(val cause: Exception?) : LoginError() {
    /**
     * Same code as UnknownError, so the code alone does not tell the two apart.
     */
    override fun getCode(): String = "OIDC-999"

    override
    fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExternalUrlError) return false

        if (cause != other.cause) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode on a null cause gives 0.
        return cause.hashCode()
    }

    override fun toString(): String {
        return "ExternalUrlException(exception=$cause)"
    }

}
