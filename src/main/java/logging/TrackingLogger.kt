/*
 * Sends info and warning messages to the Android log under one shared tag.
 */
package logging

import android.util.Log

internal object TrackingLogger {

    fun logInfo(message: String) {
        // Skips logging unless the tag's level is enabled.
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, message)
        }
    }

    fun logWarning(message: String, throwable: Exception? = null) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, message, throwable)
        }
    }

    private const val TAG = "DPGTrackingSDK"
}
