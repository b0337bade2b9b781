package personalized

/** A screen that handles a released key itself; false leaves the key to the default handling. */
interface KeyEventHandler {
    fun onKeyDown(keyCode: Int): Boolean
}
