package app.util

/** Takes one value. */
interface ErrorCallback {
    fun accept(o: Any?)
}
