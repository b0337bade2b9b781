package app.logging

import android.util.Log

/** Held nowhere in the first commit; written from playerobserver.PlayerStateObserver: a log line of a priority. */
object DebugLog {
    fun log(priority: Int, message: Any?) {
        Log.println(priority, "DebugLog", message.toString())
    }
}
