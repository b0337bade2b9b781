package app.consent2

/**
 * Subscribes this device to the app's push categories; SubscribePushWorker runs it in the
 * background.
 */
interface PushRepository {
    /** Subscribes unless categories are already stored or there is no session. */
    suspend fun subscribeIfNeeded()
}
