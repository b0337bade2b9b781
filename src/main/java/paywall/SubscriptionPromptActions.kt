package paywall

import analytics2.AnalyticsTracker
import navigator.OnboardingNavigator

/**
 * Held nowhere in the first commit; written from its one caller (DispatchFunction2 kind 18, the
 * answer to "do you have a subscription"): what that answer is tracked with and opens screens by.
 */
class SubscriptionPromptActions(val tracker: AnalyticsTracker, val navigator: OnboardingNavigator)
