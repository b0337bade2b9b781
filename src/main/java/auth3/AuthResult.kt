package auth3

/**
 * Outcome of the authorization step: a success carries the code, a failure says why.
 */
interface AuthResult
