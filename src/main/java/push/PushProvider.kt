package push

import subscription.PushSubscriptionProvider

/**
 * Held nowhere in the first commit; written from its one caller, the podcast initializer, which
 * hands a new one to the push provider module as the module's PushSubscriptionProvider. No line
 * reads a member of it: it has none.
 */
class PushProvider : PushSubscriptionProvider
