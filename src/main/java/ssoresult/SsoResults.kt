package ssoresult

/*
 * How the single-session dialog ended (read by handlers.MultiActionCallback kind 2). Cancelled, done and closed hand the login's result
 * on; an error hands on an empty one.
 */
object SsoResultCancelled

object SsoResultDone

object SsoResultClosed

object SsoResultError
