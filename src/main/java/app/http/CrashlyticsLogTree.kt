/*
 * Forwards Timber log calls to Firebase Crashlytics. Each accepted message becomes a breadcrumb,
 * and any attached throwable is recorded as a non-fatal exception with its priority and tag. Calls
 * are filtered first by priority, then by a repeat check against the last forwarded call, which
 * the fields below hold.
 */
package app.http

import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import nl.garnolin.donaldduck.data.logging.LoggingInitializer
import timber.log.Timber
import clock.ClockUtils
import app.auth.flow.interval

internal class CrashlyticsLogTree(
    context: LoggingInitializer,
    private val debuggable: Boolean,
    private val timestampProvider: ClockUtils
) : Timber.Tree() {

    private var lastTag: String? = null
    private var lastMessage: String = ""
    private var lastThrowable: Throwable? = null

    private var lastLogTime = 0L

    /**
     * A call counts as a repeat only if tag, message and throwable all equal the last forwarded
     * ones and timestampProvider reports that interval() has not yet elapsed since lastLogTime;
     * after that, the same message goes through again.
     */
    private fun isDuplicate(
        tag: String?,
        message: String,
        throwable: Throwable?
    ): Boolean =
        tag == lastTag &&
                message == lastMessage &&
                throwable == lastThrowable &&
                !timestampProvider.hasElapsed(lastLogTime, interval())

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        // Without the debuggable flag only priorities above Log.DEBUG pass, so VERBOSE (2) and
        // DEBUG (3) are dropped while INFO (4) and higher are kept.
        val shouldLog = debuggable || priority > Log.DEBUG
        if (!shouldLog) {
            return
        }

        val isDuplicateMessage = isDuplicate(
            tag = tag,
            message = message,
            throwable = t
        )
        if (isDuplicateMessage) {
            return
        }

        // A missing Crashlytics component throws before the last-call fields are updated, so that
        // call does not count toward later repeat checks.
        val firebaseCrashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        lastTag = tag
        lastMessage = message
        lastThrowable = t
        lastLogTime = System.currentTimeMillis()

        // Store the message as a breadcrumb for crash reporting.
        message.takeIf(CharSequence::isNotBlank)
            ?.also { firebaseCrashlytics.log(it) }

        /*
         * If an exception is specified, record it as a non-fatal exception together with
         * its priority and tag.
         */
        if (t != null) {
            // Any priority outside VERBOSE to ERROR, including Log.ASSERT, is labelled Assert.
            val priorityName = when (priority) {
                Log.VERBOSE -> "Verbose"
                Log.DEBUG -> "Debug"
                Log.INFO -> "Info"
                Log.WARN -> "Warn"
                Log.ERROR -> "Error"
                else -> "Assert"
            }
            firebaseCrashlytics.setCustomKey("priority", priorityName)
            firebaseCrashlytics.setCustomKey("tag", tag ?: "")
            firebaseCrashlytics.recordException(t)
        }
    }
}
