/*
 * Hosts a custom-tab login. onCreate reads the login URL, code verifier and theme from the
 * launching intent; if the URL or verifier is missing, it reports a ClientAuthException to
 * PipOidcClient and finishes. Otherwise it shows the login UI and starts a flow that opens the tab
 * and feeds its events into ChromeTabViewModel. Redirect intents arriving through onNewIntent pass
 * their data to the view model, and onResume finishes the activity once finishOnResume is set.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.auth6.ClientAuthException
import app.coroutine2.BranchingSuspendLambda
import auth.chrometabs.ChromeTabViewModel
import auth.chrometabs.ComposeLambda
import auth.chrometabs.LoginLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.R
import app.config3.PipOidcClient
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import profile.ProfileCompletionLambda
import app.coroutine.tasks.ProfileTaskLambda
import app.coroutines.GenericSuspendLambda
import tablaunch.TabLaunchLambda
import app.tasks2.CoroutineBody
import app.theme.ThemeMode
import java.net.URL

class PipLoginActivity : AppCompatActivity() {
    /**
     * Checked and cleared in onResume; when true, the next resume sets the closing content and
     * finishes the activity.
     */
    var finishOnResume = false

    /**
     * Obtained through viewModels(), so it outlives configuration changes, and so does any flow
     * launched in its viewModelScope.
     */
    internal val viewModel: ChromeTabViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The typed getSerializableExtra exists only from API 33; older releases need the untyped
        // call plus a nullable cast, which yields null when the extra is absent.
        val loginUrl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("loginUrl", URL::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("loginUrl") as URL?
        }

        // The error is reported through PipOidcClient before finishing, so no UI or tab is set up
        // for an intent without a URL.
        if (loginUrl == null) {
            PipOidcClient.onCustomTabLoginResult(ClientAuthException("Login URL is null when creating activity that manages the custom tab", null))
            return finish()
        }

        val codeVerifier = intent.getStringExtra("codeVerifier") ?: run {
            PipOidcClient.onCustomTabLoginResult(ClientAuthException("CodeVerifier is null when creating activity that manages the custom tab", null))
            return finish()
        }

        supportActionBar?.hide()

        // A missing appearance extra falls back to ThemeMode.DEFAULT, which, like every value
        // other than DARK, selects the light background colour.
        val appearance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("appearance", ThemeMode::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("appearance") as ThemeMode?
        } ?: ThemeMode.DEFAULT

        val finalColor = if (appearance == ThemeMode.DARK) {
            R.color.darkModeLoginBg
        } else {
            R.color.lightModeLoginBg
        }

        setContent {
            (LoginLambda(this, loginUrl, codeVerifier, appearance, finalColor, 0) as (Composer, Int) -> Unit)(currentComposer, 0)
        }

        // Custom tab flow with the view model's steps attached, collected in the view model's scope.
        val tabLaunch = TabLaunchLambda(applicationContext, loginUrl, finalColor, 9)
        // catch comes after onStart, so an exception from the start step or from the tab launch
        // reaches the view model's error handler; exceptions thrown later in the onEach step are
        // not caught by it.
        val tabFlow = callbackFlow<Any?> { BranchingSuspendLambda(tabLaunch, null, 14)(this) }
        val startedFlow = tabFlow.onStart(GenericSuspendLambda(viewModel, null, 14) as suspend FlowCollector<Any?>.() -> Unit)
        val handledFlow = startedFlow.catch { ProfileTaskLambda(viewModel, null, 13)(it) }
        val completedFlow = handledFlow.onEach(ProfileCompletionLambda(viewModel, null))
        // Only a fresh creation launches the collection; after recreation savedInstanceState is
        // non-null, so a second collection is not started alongside the one in viewModelScope.
        if (savedInstanceState == null) {
            viewModel.viewModelScope.launch(block = CoroutineBody(completedFlow, null, 4))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without data are ignored; otherwise the data URI goes to the view model on
        // Dispatchers.IO.
        intent.data?.let { data ->
            viewModel.viewModelScope.launch(Dispatchers.IO, block = ProfileTaskLambda(viewModel, data, null, 12))
        }
    }

    override fun onResume() {
        super.onResume()
        if (finishOnResume) {
            setContent {
                SwitchToDefaultStatusBarTheme()
                // Back from the custom tab: unless its redirect came, the login ends as cancelled
                // (ComposeLambda variant 0).
                ComposeLambda(0, this@PipLoginActivity)(currentComposer, 0)
            }

            // Cleared before finish so the closing content and the finish request happen once for
            // each time the flag is set.
            finishOnResume = false

            finish()
        }
    }
}
