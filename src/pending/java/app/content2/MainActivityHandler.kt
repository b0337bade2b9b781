package app.content2

import android.Manifest
import android.os.Build
import android.util.Log
import app.dispatch.DispatchLambda
import personalized.DeepLinkParser
import app.ui3.DuckToast
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewException
import java.util.Locale
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R

/**
 * Callbacks for [MainActivity].
 */

class MainActivityHandler(private val activity: MainActivity, private val index: Int) : (Any?) -> Any {

    /**
     * o is read only by index 3 (an Int tab), 4 (an e8.e0_2) and other indices (a Boolean); a
     * wrong type throws ClassCastException.
     */
    override operator fun invoke(o: Any?): Any = when (index) {
        0 -> {
            DuckToast.showToast(activity, activity.getString(R.string.error_internal_subtitle))
            Unit
        }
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
            Unit
        }
        2 -> {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); on older
            // versions nothing is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.activityResultLauncher.a(Manifest.permission.POST_NOTIFICATIONS)
            }
            Unit
        }
        3 -> {
            activity.selectTab(o as Int)
            Unit
        }
        4 -> {
            DeepLinkParser.navigateController(activity.navController, o as e8.e0_2)
            Unit
        }
        else -> {
            val visible = o as Boolean
            // Content is set only when visible; false leaves the current content in place.
            if (visible) {
                activity.binding?.let { binding -> binding.miniplayer.setContent(defaultContent) }
                activity.binding?.let { binding ->
                    binding.player.setContent(
                        r1.c_2(DispatchLambda(29, activity), true, 593599307)
                    )
                }
            }
            Unit
        }
    }
}
