package logsink

import android.util.Log

/**
 * Where the app's log lines go: Android's log, at the priority given, with the throwable's stack
 * trace when there is one.
 */
class LogSink {

    fun log(message: String, priority: Int, throwable: Throwable?) {
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(priority, TAG, text)
    }

    companion object {
        private const val TAG = "DonaldDuck"

        val instance = LogSink()
    }
}
