package device

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/** What the app asks of this device: its push token, from Firebase Messaging. */
class DeviceInformation(val context: Context) {

    /** The device's current push token, or null when Firebase gives none. */
    suspend fun fetchPushToken(): String? =
        runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull()
}
