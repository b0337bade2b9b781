package subscription

/** Held nowhere in the first commit: what the app hands the push provider module; the module reads nothing of it. */
interface PushSubscriptionProvider
