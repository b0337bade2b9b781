package push

import subscription.PushSubscriptionProvider

/**
 * No line reads a member of it: it has none (used by the podcast initializer, which hands a new one
 * to the push provider module as the module's PushSubscriptionProvider).
 */
class PushProvider : PushSubscriptionProvider
