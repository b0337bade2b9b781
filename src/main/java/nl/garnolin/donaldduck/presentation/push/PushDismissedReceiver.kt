/*
 * Reports a dismissed push notification to analytics. Each broadcast first makes sure the tracker
 * is injected; then, for the NOTIFICATION_CANCELLED action only, it sends a "push_dismissed"
 * action with the notification's title, text and deep link extras.
 */
package nl.garnolin.donaldduck.presentation.push

import analytics2.AnalyticsTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di.AppComponent2
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

public class PushDismissedReceiver : BroadcastReceiver() {

    public lateinit var tracker: AnalyticsTracker
    @Volatile
    public var injected: Boolean = false
    public val lock: Any = Any()

    override fun onReceive(context: Context, intent: Intent?) {
        // Injection runs before the action check, so broadcasts that are then ignored still
        // trigger the lookup.
        inject(context, intent)
        if (intent?.action != "nl.garnolin.donaldduck.action.NOTIFICATION_CANCELLED") return
        val title = intent?.getStringExtra("notification_title")
        val text = intent?.getStringExtra("notification_text")
        val deeplink = intent?.getStringExtra("notification_dl")
        // Absent extras go into the map as null values rather than being left out.
        tracker.trackAction(
            "push_dismissed",
            mapOf(
                "title" to title,
                "text" to text,
                "deeplink" to deeplink,
            ),
        )
    }

    public fun inject(context: Context, intent: Intent?) {
        if (!injected) {
            synchronized(lock) {
                if (!injected) {
                    tracker =
                        (BroadcastReceiverComponentManager.generatedComponent(context) as AppComponent2).analyticsTracker.get() as AnalyticsTracker
                    // The volatile flag is written after tracker, so any thread that reads it as
                    // true also sees the tracker.
                    injected = true
                }
            }
        }
    }
}
