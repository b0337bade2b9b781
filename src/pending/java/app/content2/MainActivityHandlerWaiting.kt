package app.content2

// Moved aside from app/content2/MainActivityHandler.kt (unchanged): index 1's body as the first
// commit held it, Play Core's in-app review request inlined under the library's shortened internal
// names (t.d_2, wf.e_2, xf.g_2, yf.a_2, pe.h_2) and its completion listener c8.c0_2 kind 26; it needs
// those internals (ReviewManagerFactory.create(context).requestReviewFlow() does the same in the
// build) and the listener's class, held nowhere.
import android.util.Log
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewException
import java.util.Locale

        1 -> {
            // Requests the in-app review flow and hands the result to the completion listener
            val applicationContext = activity.applicationContext
            // Uses the activity itself when no application context is available.
            val context = applicationContext ?: activity
            val reviewManager = t.d_2(wf.e_2(context))
            val reviewService = reviewManager.F as wf.e_2
            val packageName = reviewService.b
            val logger = wf.e_2.c
            logger.l("requestInAppReview (%s)", packageName)
            val connection = reviewService.a
            val task: pe.g_2
            // With no connection the review cannot run, but a task failed with code -1 is still
            // produced, so the listener runs on both paths.
            if (connection == null) {
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e(
                        "PlayCore",
                        c8.y1_2.o(
                            logger.F,
                            "Play Store app is either not installed or not the official version",
                            arrayOfNulls<Any>(0)
                        )
                    )
                }
                // A description and reference are appended only when the table has an entry for
                // -1; otherwise the text after the colon is empty.
                val errorMessages = yf.a_2.a
                val message = String.format(
                    Locale.getDefault(),
                    "Review Error(%d): %s",
                    -1,
                    if (!errorMessages.containsKey(-1)) ""
                    else (errorMessages.get(-1) as String?) +
                        " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                        (yf.a_2.b.get(-1) as String?) + ")"
                )
                task = Tasks.forException(ReviewException(Status(-1, message, null, null)))
            } else {
                val completionSource = pe.h_2()
                // The request is posted via connection.a(); the task completes when that request
                // does.
                connection.a().post(
                    xf.g_2(
                        connection,
                        completionSource,
                        completionSource,
                        wf.c_2(reviewService, completionSource, completionSource)
                    )
                )
                task = completionSource.a
            }
            task.c(c8.c0_2(reviewManager, activity, 26))
