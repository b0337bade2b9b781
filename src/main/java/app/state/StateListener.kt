package app.state

/** Tells whether it is on. */
interface StateListener {
    fun isEnabled(): Boolean
}
