package app.edition.sync

/** Used by PlayableController and its callers: what a request's reply goes to. */
sealed interface AuthIntentFactory

/** The one case PlayableController handles: it clears the playables. */
object ReplyContext : AuthIntentFactory

/** PlayableController takes one and reads nothing of it. */
class PlayableConfig
