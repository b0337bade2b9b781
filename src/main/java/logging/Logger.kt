package logging

import android.util.Log

/**
 * The app's log. Messages go to Android's log under [DEFAULT_TAG], or under the tag that
 * [setTag] gave for the next message of the same thread only.
 */
object Logger {

    private const val DEFAULT_TAG = "DonaldDuck"

    private val nextTag = ThreadLocal<String?>()

    val tree: Logger get() = this
    val instance: Logger get() = this
    val logBus: Logger get() = this
    val logger: Logger get() = this
    val shared: Logger get() = this
    val root: Logger get() = this

    fun setTag(tag: String) {
        nextTag.set(tag)
    }

    fun tag(tag: String) = setTag(tag)

    fun log(message: String) = debug(message)

    /** Logs a warning that the app reports (for example a FirebaseWarning) with its throwable. */
    fun log(warning: Throwable) {
        Log.w(takeTag(), warning.toString(), warning)
    }

    fun report(warning: Throwable) = log(warning)

    /** Logs [source] at an android.util.Log [priority] (2 verbose ... 6 error). */
    fun log(priority: Int, source: Any) {
        Log.println(priority, takeTag(), source.toString())
    }

    fun debug(message: String) {
        Log.d(takeTag(), message)
    }

    fun d(message: Any?) = debug(message.toString())

    fun info(message: String) {
        Log.i(takeTag(), message)
    }

    fun warn(message: String) {
        Log.w(takeTag(), message)
    }

    fun warning(message: String) = warn(message)

    fun error(message: String) {
        Log.e(takeTag(), message)
    }

    fun e(message: String) = error(message)

    private fun takeTag(): String {
        val tag = nextTag.get() ?: DEFAULT_TAG
        nextTag.remove()
        return tag
    }
}
