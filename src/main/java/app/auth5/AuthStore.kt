package app.auth5

/**
 * The auth store that app.media2.MediaStreamResolver takes and
 * reads no member of.
 */
class AuthStore
