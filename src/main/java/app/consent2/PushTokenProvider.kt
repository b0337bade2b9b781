package app.consent2

/** Where the push subscription reads the device's push token and the categories it subscribed to. */
interface PushTokenProvider {
    suspend fun getPushToken(): String?

    suspend fun getSubscribedCategories(): List<String>
}
