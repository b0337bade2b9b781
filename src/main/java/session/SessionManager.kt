package session

/** The player's session for the signed-in user (the mini player holds it; nothing reads it yet). */
class SessionManager
