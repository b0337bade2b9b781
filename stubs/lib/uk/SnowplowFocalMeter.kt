// Stands in for the Snowplow Android tracker's focal meter plugin: the tracker library can't be had
// in a usable version.
package uk

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * Sends the processed user id to the focal meter endpoint when it changes, after each tracked event
 * (GET <endpoint>?vendor=snowplow&cs_fpid=<id>&c12=not_set), until [e] stops it.
 */
class a_2(private val configuration: el.c_2) {
    private val executor = Executors.newSingleThreadExecutor()
    private var lastUserId: String? = null

    fun afterTrack(userId: String?) {
        val processed = configuration.userIdProcessor(userId) ?: return
        if (processed == lastUserId || executor.isShutdown) return
        lastUserId = processed
        executor.execute {
            try {
                val url = URL(configuration.endpoint + "?vendor=snowplow&cs_fpid=" + URLEncoder.encode(processed, "UTF-8") + "&c12=not_set")
                (url.openConnection() as HttpURLConnection).run { responseCode; disconnect() }
            } catch (e: Exception) {
                Log.w("FocalMeter", "Sending the user id failed", e)
            }
        }
    }

    /** Stops sending. */
    fun e() {
        executor.shutdown()
    }
}
