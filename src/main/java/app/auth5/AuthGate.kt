package app.auth5

/**
 * The auth gate that app.media2.MediaStreamResolver takes and
 * reads no member of.
 */
class AuthGate
