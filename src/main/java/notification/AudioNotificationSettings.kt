package notification

import android.content.Context
import android.content.Intent

/**
 * The app's session-activity intent for the audio SDK's notification, picked by [kind] as the
 * podcast initializer passes it (14): the app itself, opened at its launcher as a tap on the
 * notification opens it.
 */
class AudioNotificationSettings(val kind: Int) : (Context) -> Intent? {
    override fun invoke(context: Context): Intent? = when (kind) {
        14 -> context.packageManager.getLaunchIntentForPackage(context.packageName)?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        else -> throw AssertionError(kind)
    }
}
