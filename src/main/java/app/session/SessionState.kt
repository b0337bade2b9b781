package app.session

/** The sign-in session that the sign-in SDK holds on this device, as read from its storage. */
sealed interface SessionState
