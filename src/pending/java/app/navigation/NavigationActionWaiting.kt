package app.navigation

// Written (signin7), waiting: NavigationAction kind 1 with the first commit's sign-in fragments as
// its destinations, in place of the written composables of AuthenticationScreens.kt. It waits for
// AuthenticationActivity to be a FragmentActivity: app.system.BaseActivity extends the shortened
// `app.lifecycle.LifecycleActivity`, which the build reads as ComponentActivity; a Fragment's
// requireActivity() casts its host's activity to FragmentActivity, so no fragment can run inside
// a ComponentActivity (a hand-made fragment host over it was tried: the fragments' first
// requireActivity() throws ClassCastException). Once BaseActivity extends FragmentActivity, these
// lines replace kind 1's body and AuthenticationFragment below joins the build.

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import android.os.Bundle
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity
import nl.garnolin.donaldduck.presentation.authentication.login.LoginFragment
import nl.garnolin.donaldduck.presentation.authentication.unauthorized.AuthorizationErrorFragment
import nl.garnolin.donaldduck.presentation.authentication.unauthorized.SessionExpiredFragment
import nl.garnolin.donaldduck.presentation.authentication.welcome.WelcomeFragment

// NavigationAction kind 1, fragment form:
internal fun NavGraphBuilder.authenticationFragments(activity: AuthenticationActivity) {
    composable("welcome") { AuthenticationFragment(activity, "welcome") { WelcomeFragment() } }
    composable("login") { AuthenticationFragment(activity, "login") { LoginFragment() } }
    composable("session_expired") { AuthenticationFragment(activity, "session_expired") { SessionExpiredFragment() } }
    composable("no_subscription") { AuthenticationFragment(activity, "no_subscription") { AuthorizationErrorFragment() } }
    composable("not_authorized") { AuthenticationFragment(activity, "not_authorized") { AuthorizationErrorFragment() } }
}

/**
 * A destination of the sign-in graph: shows the fragment that [create] makes for [route] (once per
 * screen: a recreated screen finds it again by its route), with the route as its "destination"
 * argument.
 */
@Composable
internal fun AuthenticationFragment(activity: AuthenticationActivity, route: String, create: () -> Fragment) {
    AndroidView(
        factory = { FragmentContainerView(it).apply { id = R.id.signin_fragment_container } },
        modifier = Modifier.fillMaxSize(),
    )
    DisposableEffect(route) {
        val manager = activity.supportFragmentManager
        if (manager.findFragmentByTag(route) == null) {
            val fragment = create().apply { arguments = Bundle().apply { putString("destination", route) } }
            manager.beginTransaction().replace(R.id.signin_fragment_container, fragment, route).commit()
        }
        onDispose { }
    }
}
