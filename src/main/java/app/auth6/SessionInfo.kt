package app.auth6

import java.io.Serializable

/**
 * One single sign-on session on this device: its id and the account (e-mail) it belongs to.
 */
data class SessionInfo(@JvmField val sessionId: String, @JvmField val accountName: String) : Serializable
