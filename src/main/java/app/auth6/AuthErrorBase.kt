package app.auth6

/**
 * Common type of the sign-in errors.
 */
interface AuthErrorBase
