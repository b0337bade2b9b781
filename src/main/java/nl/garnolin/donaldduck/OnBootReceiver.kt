/*
 * Waits for the device to finish booting, then sends an explicit broadcast with the
 * schedule-birthday action to ScheduleBirthdayNotificationBroadcast, using the application
 * context. Other actions and a null context do nothing.
 */
package nl.garnolin.donaldduck

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import nl.garnolin.donaldduck.presentation.birthday.services.ScheduleBirthdayNotificationBroadcast
import app.intents.createIntent
import app.logging.Logger2

class OnBootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // The action check keeps any other intent delivered here from scheduling anything.
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            context?.applicationContext?.let {
                Logger2.log("OnBootReceiver called!")
                it.sendBroadcast(
                    createIntent(
                        it,
                        ScheduleBirthdayNotificationBroadcast::class.java,
                        "nl.garnolin.donaldduck.action.SCHEDULE_BIRTHDAY"
                    )
                )
            }
        }
    }
}
