package app.content2

import android.Manifest
import android.os.Build
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavDirections
import app.dispatch.DispatchLambda
import app.io2.SplashCallbacks
import app.logging.Logger2
import personalized.navigateController
import app.ui3.DuckToast
import com.google.android.play.core.review.ReviewManagerFactory
import nl.garnolin.donaldduck.presentation.MainActivity
import nl.garnolin.donaldduck.presentation.R

/**
 * Callbacks for [MainActivity].
 */

class MainActivityHandler(private val activity: MainActivity, private val index: Int) : (Any?) -> Any {

    /**
     * o is read only by index 3 (an Int tab), 4 (a NavDirections) and 5 (a Boolean: whether the players show); a
     * wrong type throws ClassCastException.
     */
    override operator fun invoke(o: Any?): Any = when (index) {
        0 -> {
            DuckToast.showToast(activity, activity.getString(R.string.error_internal_subtitle))
            Unit
        }
        1 -> {
            // Requests the in-app review flow and, once it is granted, shows it over the activity.
            // (The inline request waits in MainActivityHandlerWaiting.kt.)
            val applicationContext = activity.applicationContext
            // Uses the activity itself when no application context is available.
            val context = applicationContext ?: activity
            val reviewManager = ReviewManagerFactory.create(context)
            reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewManager.launchReviewFlow(activity, task.result).addOnCompleteListener(SplashCallbacks(14))
                } else {
                    // A failed request is only logged.
                    Logger2.log("Error getting review result: ${task.exception}")
                }
            }
            Unit
        }
        2 -> {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); on older
            // versions nothing is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.activityResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            Unit
        }
        3 -> {
            activity.selectTab(o as Int)
            Unit
        }
        4 -> {
            activity.navController.navigateController(o as NavDirections)
            Unit
        }
        else -> {
            val visible = o as Boolean
            // Content is set only when visible; false leaves the current content in place.
            if (visible) {
                activity.binding?.let { binding -> binding.topComposeView.setContent { defaultContent(currentComposer, 0) } }
                activity.binding?.let { binding ->
                    val player = composableLambdaInstance(593599307, true, DispatchLambda(29, activity))
                    binding.bottomComposeView.setContent { player(currentComposer, 0) }
                }
            }
            Unit
        }
    }
}
