package app.consent2

/** Whether the device is subscribed to a push category. */
enum class SubscriptionState {
    SUBSCRIBED,
    NOT_SUBSCRIBED,
}
