package ssoresult

/*
 * Held nowhere in the first commit; written from their one reader (handlers.MultiActionCallback
 * kind 2): how the single-session dialog ended. Cancelled, done and closed hand the login's result
 * on; an error hands on an empty one.
 */
object SsoResultCancelled

object SsoResultDone

object SsoResultClosed

object SsoResultError
