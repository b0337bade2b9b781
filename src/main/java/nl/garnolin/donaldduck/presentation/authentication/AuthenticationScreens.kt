package nl.garnolin.donaldduck.presentation.authentication

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import analytics2.PageType
import analytics2.Screen
import app.auth.flow.AuthIntentFactory
import app.auth6.LoginCanceledException
import app.callback.ResultCallback
import app.coroutines3.IdentitySessionManager
import app.di.AppComponent
import kotlinx.coroutines.launch
import navigator.OnboardingNavigator
import nl.garnolin.donaldduck.presentation.R

/*
 * The sign-in screen's destinations (app.navigation.NavigationAction kind 1). The graph builder
 * holds only the activity and the route it opened at, so a screen that leads to another route opens
 * the sign-in screen again at it (AuthIntentFactory, as the app's flows do from outside).
 */

private fun AuthenticationActivity.open(route: String) = startActivity(AuthIntentFactory.create(this, route))

/** Tracks the screen [title] as a page of the other kind, as the sign-in fragments' analyticsScreen names them. */
private fun AuthenticationActivity.track(title: String) =
    (generatedComponent() as AppComponent).app.analyticsTracker.get().trackScreen(Screen(title, PageType.OTHER, null))

/** The intro before logging in (tracked as "intro login"): leads to the login. */
@Composable
internal fun WelcomeScreen(activity: AuthenticationActivity) {
    LaunchedEffect(Unit) { activity.track("intro login") }
    Centered(Modifier.testTag("welcome")) {
        Text(stringResource(R.string.signin_welcome_title))
        Button(onClick = { activity.open("login") }) { Text(stringResource(R.string.signin_login_button)) }
    }
}

/**
 * The login (tracked as "login"): starts the sign-in SDK's login through the sign-in state (id 16), which opens the
 * SDK's login screen. When this screen resumes with the user logged in, or the login hands over its
 * session, the app starts at its main screen (once); a login that fails or is refused opens the
 * not-authorized error; a login the user closed leaves this screen, whose button starts it again.
 */
@Composable
internal fun LoginScreen(activity: AuthenticationActivity) {
    val state = activity.viewModel as IdentitySessionManager
    val scope = rememberCoroutineScope()
    val dark = isSystemInDarkTheme()
    var started by rememberSaveable { mutableStateOf(false) }
    val finishIfLoggedIn: suspend () -> Boolean = {
        state.isLoggedIn().also { loggedIn ->
            if (loggedIn && !activity.isFinishing) {
                OnboardingNavigator(activity.applicationContext).openMain(null)
                activity.finish()
            }
        }
    }
    val start: () -> Unit = {
        started = true
        scope.launch {
            state.launchIdentityUi(activity, dark, ResultCallback { result ->
                // A login the user closed leaves this screen to try again; any other failure is an
                // authorization error. A session (the SDK's screen may have ended before its code
                // exchange did) goes on to main.
                if (result is Throwable) {
                    if (result !is LoginCanceledException) activity.runOnUiThread { activity.open("not_authorized") }
                } else {
                    activity.runOnUiThread { scope.launch { finishIfLoggedIn() } }
                }
            })
        }
    }
    LaunchedEffect(Unit) {
        activity.track("login")
        if (!finishIfLoggedIn() && !started) start()
    }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { if (started) scope.launch { finishIfLoggedIn() } }
    Centered(Modifier.testTag("login")) {
        Text(stringResource(R.string.signin_login_busy))
        Button(onClick = start) { Text(stringResource(R.string.signin_login_button)) }
    }
}

/** The session has expired (AuthSessionManager): a tap anywhere leads to the login. */
@Composable
internal fun SessionExpiredScreen(activity: AuthenticationActivity) {
    Centered(Modifier.testTag("session_expired").clickable { activity.open("login") }) {
        Text(stringResource(R.string.signin_session_expired))
    }
}

/**
 * The authorization errors: signed in without access ([noAccess]: no subscription), or a login
 * that failed or was refused; either can try the login again.
 */
@Composable
internal fun AuthorizationErrorScreen(activity: AuthenticationActivity, noAccess: Boolean) {
    Centered(Modifier.testTag(if (noAccess) "no_subscription" else "not_authorized")) {
        Text(stringResource(if (noAccess) R.string.signin_no_access else R.string.signin_not_authorized))
        Button(onClick = { activity.open("login") }) { Text(stringResource(R.string.signin_retry)) }
    }
}

@Composable
private fun Centered(modifier: Modifier, content: @Composable () -> Unit) {
    Column(
        modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) { content() }
}
