package device

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.tasks.await

/** What the app asks of this device: its push token, from Firebase Messaging. */
class DeviceInformation(val context: Context) {

    /** The device's id once read (the developer menu's general section reads and keeps it). */
    var cachedDeviceId: String? = null

    /** The device's current push token, or null when Firebase gives none. */
    suspend fun fetchPushToken(): String? =
        runCatching { FirebaseMessaging.getInstance().token.await() }
            .onFailure { if (it is CancellationException) throw it }.getOrNull()
}
