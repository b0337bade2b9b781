package app.auth6

/**
 * Common type of the sign-in statuses that a session check gives.
 */
interface AuthStatusBase
