package app.auth.errors

/**
 * Common type of the reasons why a login failed.
 */
interface LoginFailure
