package app.startup

import androidx.lifecycle.ViewModel

import app.util.LazyViewModel
import onboarding.navigateAfterOnboarding

import analytics2.AnalyticsTracker
import java.util.Locale
import kotlinx.coroutines.withContext

class TrackingViewModel(
    val urlTracker: LazyViewModel?,
    val tracker: AnalyticsTracker,
) : ViewModel() {

    var hasPendingUpdate = false

    /**
     * Turns the link the app was started with into the app's own deep link, tracks how it came in,
     * and hands on to the router, which opens the main screen or a step of onboarding. A null or
     * unrecognised link still navigates, with a null link. The pending-update flag, which holds
     * the first frame of StartupActivity, is set only after navigation returns.
     */
    suspend fun start(url: String?) {
        val link = url?.let { trackingUrl ->
            val normalized = trackingUrl.removePrefix("http://").removePrefix("https://")
            when {
                normalized.startsWith("comics://") -> {
                    val path = normalized.lowercase(Locale.ROOT)
                    val deepLink = "comics://${withTrailingSlash(path.removePrefix("comics://"))}"
                    tracker.logEventSuspend("open_settings_from_system_settings", emptyMap())
                    deepLink
                }
                normalized.lowercase(Locale.ROOT).startsWith("link.comics.example/") -> {
                    val deepLink = "comics://${withTrailingSlash(normalized.substring("link.comics.example/".length))}"
                    tracker.logEventSuspend("open_dynamic_link", mapOf("deeplink" to deepLink))
                    deepLink
                }
                else -> null
            }
        }
        urlTracker?.let { router -> withContext(router.dispatcher) { router.navigateAfterOnboarding(link) } }
        hasPendingUpdate = true
    }

    companion object {
        // Appends a slash only when the string contains no slash at all.
        @JvmStatic
        fun withTrailingSlash(string: String): String =
            when {
                // Example: "a/b" is returned unchanged even though it does not end in a slash,
                // while "abc" becomes "abc/".
                string.indices.any { index -> string[index] == '/' } -> string
                else -> string.plus('/')
            }
    }
}
