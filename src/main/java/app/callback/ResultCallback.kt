package app.callback

/** Receives the outcome of the interactive sign-in once it has ended. */
fun interface ResultCallback {
    fun onResult(result: Any?)
}
