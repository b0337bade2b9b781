package paywall

import analytics2.AnalyticsTracker
import navigator.OnboardingNavigator

/**
 * What that answer is tracked with and opens screens by (used by DispatchFunction2 kind 18, the
 * answer to "do you have a subscription").
 */
class SubscriptionPromptActions(val tracker: AnalyticsTracker, val navigator: OnboardingNavigator)
