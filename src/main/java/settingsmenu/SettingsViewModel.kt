package settingsmenu

import analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel

/**
 * Held nowhere in the first commit; written from its callers: AppSettingsFragment observes one
 * event per settings row (profiles, notifications, analytics, privacy, careta, feature switches,
 * debug, about) and navigates on any emission; AppSettingsContent shows the rows and reports a
 * click through [onClick], which is tracked as an action.
 */
class SettingsViewModel(private val tracker: AnalyticsTracker) : ViewModel() {

    /** The rows of the settings, in the order they are shown. */
    enum class Row { PROFILES, NOTIFICATIONS, ANALYTICS, PRIVACY, CARETA, FEATURE_SWITCHES, DEBUG, ABOUT }

    val profiles = SettingsEvent()
    val notifications = SettingsEvent()
    val analytics = SettingsEvent()
    val privacy = SettingsEvent()
    val careta = SettingsEvent()
    val featureSwitches = SettingsEvent()
    val debug = SettingsEvent()
    val about = SettingsEvent()

    fun onClick(row: Row) {
        tracker.trackAction("settings_clicked", mapOf("item" to row.name.lowercase()))
        when (row) {
            Row.PROFILES -> profiles.send()
            Row.NOTIFICATIONS -> notifications.send()
            Row.ANALYTICS -> analytics.send()
            Row.PRIVACY -> privacy.send()
            Row.CARETA -> careta.send()
            Row.FEATURE_SWITCHES -> featureSwitches.send()
            Row.DEBUG -> debug.send()
            Row.ABOUT -> about.send()
        }
    }
}
