package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity
import nl.garnolin.donaldduck.presentation.authentication.AuthenticationFragment
import nl.garnolin.donaldduck.presentation.authentication.login.LoginFragment
import nl.garnolin.donaldduck.presentation.authentication.unauthorized.AuthorizationErrorFragment
import nl.garnolin.donaldduck.presentation.authentication.unauthorized.SessionExpiredFragment
import nl.garnolin.donaldduck.presentation.authentication.welcome.WelcomeFragment

/**
 * A navigation graph builder; [kind] picks the graph. Kind 1 is the sign-in screen's graph
 * (AuthenticationActivity, LambdaDispatcher kind 16), opened at [destination], the route that the
 * activity's "destination" extra names; each route shows its sign-in fragment: "welcome" (the intro
 * before logging in), "login", "session_expired" (AuthSessionManager's session-expired flow) and
 * the authorization errors: "no_subscription" (signed in without access: AuthInterceptor's
 * no-subscription flow) and "not_authorized" (a login that failed or was refused). The builder
 * holds only the activity and the route it opened at, so a screen that leads to another route
 * opens the sign-in screen again at it (AuthIntentFactory, as the app's flows do from outside).
 */
class NavigationAction(
    private val destination: String,
    private val activity: AuthenticationActivity,
    private val kind: Int,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        when (kind) {
            1 -> with(builder) {
                composable("welcome") { AuthenticationFragment(activity, "welcome") { WelcomeFragment() } }
                composable("login") { AuthenticationFragment(activity, "login") { LoginFragment() } }
                composable("session_expired") { AuthenticationFragment(activity, "session_expired") { SessionExpiredFragment() } }
                composable("no_subscription") { AuthenticationFragment(activity, "no_subscription") { AuthorizationErrorFragment() } }
                composable("not_authorized") { AuthenticationFragment(activity, "not_authorized") { AuthorizationErrorFragment() } }
            }
            else -> throw AssertionError(kind)
        }
    }
}
