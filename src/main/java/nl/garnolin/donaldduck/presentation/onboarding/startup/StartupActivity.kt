/*
 * Starts the app: it installs the splash screen, logs push-notification opens and the welcome
 * screen to the tracker, and starts the view model with an optional deep-link path. The tracker is
 * injected in onInit, so onCreate and onStart can use it.
 */
package nl.garnolin.donaldduck.presentation.onboarding.startup

import analytics2.AnalyticsTracker
import analytics2.Screen
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.viewModelScope
import app.startup.StartupPreDrawListener
import app.startup.TrackingViewModel
import app.system.ActivityCallback
import app.system.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StartupActivity : BaseActivity() {
    val viewModel by viewModels<TrackingViewModel>()

    @JvmField
    var injected = false

    @Inject
    lateinit var tracker: AnalyticsTracker

    // Injects the tracker once the context is available (ActivityCallback variant 3).
    override fun onInit() = ActivityCallback(this, 3).onContextAvailable(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()

        val content: View = findViewById<View>(android.R.id.content)!!
        content.viewTreeObserver.addOnPreDrawListener(StartupPreDrawListener(this, content))

        super.onCreate(savedInstanceState)

        // Only intents carrying a notification title count as push opens; either extra may be
        // null.
        if (intent.hasExtra("notification_title")) {
            val title = intent.getStringExtra("notification_title")
            val text = intent.getStringExtra("notification_text")

            tracker.trackAction("push_open", mapOf("title" to title, "text" to text))
        }

        // Settings intents map to the profile settings path. Links are matched case-insensitively
        // but passed on unchanged. Anything else gives null.
        val path = when {
            intent.action == Intent.ACTION_APPLICATION_PREFERENCES -> "comics://myprofile/settings"
            intent.dataString?.lowercase()?.contains("link.comics.example/") == true -> intent.dataString
            else -> null
        }
        with(viewModel) {
            // start runs in viewModelScope, so it is cancelled when the view model is cleared.
            viewModelScope.launch { start(path) }
        }
    }

    override fun onStart() {
        super.onStart()
        val screen = Screen("welkom", null, null)
        tracker.trackScreen(screen)
    }
}
