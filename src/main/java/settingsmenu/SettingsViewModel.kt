package settingsmenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.privovan.result.Success
import app.profile3.BackgroundSettingsItem
import app.profile3.ThemeSettingsItem
import app.theme5.AppThemeRepository
import app.theme5.ThemePreferences
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.garnolin.donaldduck.domain.background.BackgroundItem
import nl.garnolin.donaldduck.presentation.R
import profile.appearance.BackgroundRepository
import ui.text.StringResource

/**
 * AppSettingsFragment observes one event per settings row (profiles, background (the
 * BackgroundSettingsItem row, the theme and background choice), notifications, analytics, privacy,
 * careta, feature switches, debug, about) and navigates on any emission; AppSettingsContent shows
 * the rows and reports a click through [onClick]. The background row is the
 * [BackgroundSettingsItem], with the selected profile's background; the theme row its
 * [ThemeSettingsItem], with the app theme in force, a picked theme stored as the theme preference
 * that AppThemeRepository reads.
 */
class SettingsViewModel(
    private val backgrounds: BackgroundRepository,
    themeRepository: AppThemeRepository,
    private val themePreferences: ThemePreferences,
) : ViewModel() {

    /** The rows of the settings, in the order they are shown. */
    enum class Row { PROFILES, BACKGROUND, NOTIFICATIONS, ANALYTICS, PRIVACY, CARETA, FEATURE_SWITCHES, DEBUG, ABOUT }

    val profiles = SettingsEvent()
    val background = SettingsEvent()
    val notifications = SettingsEvent()
    val analytics = SettingsEvent()
    val privacy = SettingsEvent()
    val careta = SettingsEvent()
    val featureSwitches = SettingsEvent()
    val debug = SettingsEvent()
    val about = SettingsEvent()

    /** The background row: the selected profile's background, null while it has none. */
    val backgroundRow: StateFlow<BackgroundSettingsItem> = backgrounds.observeBackground(CACHE_ID)
        .map { BackgroundSettingsItem(StringResource(R.string.settings_background), (it as? Success<*>)?.data as BackgroundItem?) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, BackgroundSettingsItem(StringResource(R.string.settings_background), null))

    /** The theme row: the app theme in force (null until it is read). */
    val themeRow: StateFlow<ThemeSettingsItem?> = themeRepository.observeTheme()
        .map { ThemeSettingsItem(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The picked theme (the item a theme option sends) becomes the app's. */
    fun onThemeSelected(item: ThemeSettingsItem) {
        viewModelScope.launch {
            themePreferences.genericPreferences.put(ThemePreferences.themePreferenceKey, item.activeTheme.name)
        }
    }

    fun onClick(row: Row) {
        when (row) {
            Row.PROFILES -> profiles.send()
            Row.BACKGROUND -> background.send()
            Row.NOTIFICATIONS -> notifications.send()
            Row.ANALYTICS -> analytics.send()
            Row.PRIVACY -> privacy.send()
            Row.CARETA -> careta.send()
            Row.FEATURE_SWITCHES -> featureSwitches.send()
            Row.DEBUG -> debug.send()
            Row.ABOUT -> about.send()
        }
    }

    override fun onCleared() {
        backgrounds.removeBackground(CACHE_ID)
    }

    private companion object {
        const val CACHE_ID = "SettingsViewModel"
    }
}
