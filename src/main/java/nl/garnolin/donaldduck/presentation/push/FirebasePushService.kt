/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and hands each to work launched on
 * `scope`. onCreate fills the lateinit fields from the Hilt component that generatedComponent()
 * returns. It does this before calling super.onCreate, so `scope` is already set when the message
 * and token callbacks read it. generatedComponent builds one ServiceComponentManager per service
 * under `lock`. While the app's notifications are switched off, an incoming message is only logged
 * as a warning and dropped.
 */
package nl.garnolin.donaldduck.presentation.push

import analytics2.AnalyticsTracker
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import app.di.AppComponent2
import injection.ServiceComponent
import logging.Logger
import dagger.hilt.android.internal.managers.ServiceComponentManager
import nl.garnolin.donaldduck.R
import androidx.core.app.NotificationManagerCompat
import app.push.notification.PushNotificationCoroutine
import pushentry.PushServiceEntryPoint
import push.PushRegistrar
import ui.text.ClosableScope
import search.SearchHistory
import app.auth3.SessionManager2
import app.compose.content.CoroutineTask

public class FirebasePushService : FirebaseMessagingService(), GeneratedComponentManager<Any> {

    public lateinit var analyticsTracker: PushRegistrar
    public lateinit var tracker: AnalyticsTracker
    public lateinit var authenticationRepository: SessionManager2
    public lateinit var scope: ClosableScope
    public lateinit var downloadBitmapUseCase: SearchHistory
    /**
     * Stays -1 until onCreate stores the push notification icon's drawable resource in it.
     */
    public var notificationIcon: Int = -1
    public var injected: Boolean = false

    override fun onCreate() {
        // Dependencies are pulled from the app component only once.
        if (!injected) {
            injected = true
            // The casts assume the Hilt component implements PushServiceEntryPoint and
            // ServiceComponent and that its provider is an AppComponent2; any other type throws
            // ClassCastException here.
            val pushServiceEntryPoint = generatedComponent() as PushServiceEntryPoint
            val appComponent = (pushServiceEntryPoint as ServiceComponent).provider as AppComponent2
            analyticsTracker = appComponent.pushRegistrar.get() as PushRegistrar
            tracker = appComponent.analyticsTracker.get() as AnalyticsTracker
            authenticationRepository = appComponent.authenticationRepository.get() as SessionManager2
            scope = AppComponent2.dispatchers()
            downloadBitmapUseCase = appComponent.searchHistory.get() as SearchHistory
            notificationIcon = R.drawable.ic_push_notification_icon
        }
        super.onCreate()
    }

    public val lock: Any = Any()
    @Volatile
    public var component: ServiceComponentManager? = null

    override fun generatedComponent(): Any {
        // Double-checked locking so the component manager is created only once.
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = ServiceComponentManager(this)
                }
            }
        }
        // component is non-null here, since the branch above assigns it and this class never
        // clears it.
        return component!!.generatedComponent()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Checks the app-wide notification switch through NotificationManagerCompat; when it is
        // off, the warning is logged under the tag "DC-Squad" and no coroutine is launched.
        if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            val logBus: Logger = Logger.logBus
            logBus.setTag("DC-Squad")
            logBus.warn("Notifications arent enabled!")
            return
        }
        scope.launch(scope.first) { PushNotificationCoroutine(this@FirebasePushService, remoteMessage) }
    }

    override fun onNewToken(token: String) {
        // invoke receives the launched coroutine's own scope, so the token task runs inside that
        // coroutine.
        scope.launch(scope.first) { CoroutineTask(this@FirebasePushService, token, null, 25).invoke(this) }
    }

    public companion object {
        public val INITIAL_ZERO: Int = 0
    }
}
