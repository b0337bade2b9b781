package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity
import nl.garnolin.donaldduck.presentation.authentication.AuthorizationErrorScreen
import nl.garnolin.donaldduck.presentation.authentication.LoginScreen
import nl.garnolin.donaldduck.presentation.authentication.SessionExpiredScreen
import nl.garnolin.donaldduck.presentation.authentication.WelcomeScreen

/**
 * A navigation graph builder; [kind] picks the graph. Kind 1 is the sign-in screen's graph
 * (AuthenticationActivity, LambdaDispatcher kind 16), opened at [destination], the route that the
 * activity's "destination" extra names: "welcome" (the intro before logging in), "login",
 * "session_expired" (AuthSessionManager's session-expired flow) and the authorization errors:
 * "no_subscription" (signed in without access: AuthInterceptor's no-subscription flow) and
 * "not_authorized" (a login that failed or was refused).
 */
class NavigationAction(
    private val destination: String,
    private val activity: AuthenticationActivity,
    private val kind: Int,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        when (kind) {
            1 -> with(builder) {
                composable("welcome") { WelcomeScreen(activity) }
                composable("login") { LoginScreen(activity) }
                composable("session_expired") { SessionExpiredScreen(activity) }
                composable("no_subscription") { AuthorizationErrorScreen(activity, noAccess = true) }
                composable("not_authorized") { AuthorizationErrorScreen(activity, noAccess = false) }
            }
            else -> throw AssertionError(kind)
        }
    }
}
