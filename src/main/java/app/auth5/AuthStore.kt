package app.auth5

/**
 * Held nowhere in the first commit: the auth store that app.media2.MediaStreamResolver takes and
 * reads no member of.
 */
class AuthStore
