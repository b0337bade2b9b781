package app.coroutines

import app.intents.createIntent
import nl.garnolin.donaldduck.presentation.onboarding.OnboardingActivity
import paywall.SubscriptionPromptActions

/**
 * A single function object whose behaviour is chosen by kind. It holds exactly one captured value,
 * which each branch casts to its own type, so a kind paired with the wrong captured type throws
 * ClassCastException. Every kind outside 0 to 28 falls through to the plugin install. The kinds (and
 * that default) whose classes are not in the build wait in DispatchFunction2Waiting.kt; until they
 * come back they throw AssertionError.
 */
class DispatchFunction2(
    @JvmField val kind: Int,
    @JvmField val captured: Any?
) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            18 -> { // Handles the answer to "do you have a subscription"
                val dVar = captured as SubscriptionPromptActions

                val result = p0 as Boolean
                if (result) {
                    dVar.tracker.trackAction("i_have_a_subscription_clicked", emptyMap())

                    val navigator = dVar.navigator
                    val context = navigator.context

                    context.startActivity(
                        createIntent(
                            context,
                            OnboardingActivity::class.java,
                            null,
                            268468224,
                        ),
                        navigator.activityOptions
                    )
                } else {
                    dVar.tracker.trackAction("i_dont_have_a_subscription_clicked", emptyMap())
                    dVar.navigator.openLogin("no_account")
                }
                Unit
            }

            else -> throw AssertionError(kind)
        }
    }
}
