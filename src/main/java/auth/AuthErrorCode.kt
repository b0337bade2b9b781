package auth

/**
 * Why a sign-in result or status is not a logged-in one.
 */
enum class AuthErrorCode {
    NOT_LOGGED_IN,
    UNKNOWN_ERROR,
}
