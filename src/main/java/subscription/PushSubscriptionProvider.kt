package subscription

/** What the app hands the push provider module; the module reads nothing of it. */
interface PushSubscriptionProvider
