package app.compose.lambda

import androidx.compose.runtime.Composer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.Navigator
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.consent.ConsentRoute
import app.consent.CookieConsentViewModel
import app.navigation.NavigationAction
import app.upsell.TrackerViewModel
import app.upsell.UpsellScreen
import nl.garnolin.donaldduck.presentation.authentication.AuthenticationActivity
import onboarding.OnboardingRoute
import onboarding.OnboardingViewModel

/**
 * Composable bodies and Koin definitions behind one class: [kind] picks the body. Kind 16 is the
 * sign-in screen's content (AuthenticationActivity). The kinds that name classes the build lacks,
 * and the default, wait in LambdaDispatcherWaiting.kt; until they come back an unknown
 * kind throws AssertionError. Kinds 5, 6 and 10 restart the onboarding, cookie consent and upsell
 * routes (their composables are called through Composer.call).
 */
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val capture: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * arity is ignored. Only kind and capture are kept.
     */
    constructor(arity: Int, kind: Int, capture: Any?) : this(kind, capture)

    /**
     * kind picks the branch. A capture or argument of the wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        5 -> {
            (p1 as Composer).call { OnboardingRoute(capture as OnboardingViewModel) }
            Unit
        }
        6 -> {
            (p1 as Composer).call { ConsentRoute(capture as CookieConsentViewModel) }
            Unit
        }
        10 -> {
            (p1 as Composer).call { UpsellScreen(capture as TrackerViewModel) }
            Unit
        }
        16 -> {
            val authenticationActivity = capture as AuthenticationActivity
            val composer = p1 as Composer
            val intValue = p2 as Int
            val empty = androidx.compose.runtime.Composer.Empty
            // Runs unless the composer may skip and the changed flags say nothing changed.
            if ((intValue and 3) != 2 || !composer.skipping) {
                val navigators = emptyArray<Navigator<*>>()
                // The controller is remembered across recompositions and saved with the screen's
                // state (the navigation library's rememberNavController; the inlined form of it
                // waits in LambdaDispatcherWaiting.kt).
                val navController = composer.call { rememberNavController(*navigators) }

                // With no "destination" extra, navigation starts at "login".
                val stringExtra = authenticationActivity.intent.getStringExtra("destination") ?: "login"
                val changed = composer.changed(authenticationActivity) or composer.changed(stringExtra)
                var builder = composer.rememberedValue()
                // The builder is recreated if either the activity or the destination changed.
                if (changed || builder === empty) {
                    builder = NavigationAction(stringExtra, authenticationActivity, 1)
                    composer.updateRememberedValue(builder)
                }
                composer.call {
                    NavHost(
                        navController,
                        stringExtra,
                        builder = builder as NavGraphBuilder.() -> Unit,
                    )
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> throw AssertionError(kind)
    }
}
