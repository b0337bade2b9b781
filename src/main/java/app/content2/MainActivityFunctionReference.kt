package app.content2

/**
 * The one delegate that every MainActivityFunctionAdapter hands on; the adapter only
 * compares it and takes its hash.
 */
object MainActivityFunctionReference : Function<Unit>
