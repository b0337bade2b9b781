package nl.garnolin.donaldduck.presentation.profile.menu.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.profile.appearance.AppearanceItemRenderer
import app.profile3.ThemeSettingsItem
import designsystem.PopScreenLayout
import nl.garnolin.donaldduck.presentation.R
import settingsmenu.SettingsViewModel
import settingsmenu.SettingsViewModel.Row
import toolbar.ToolbarTitle

/**
 * AppSettingsFragment's visible content: the settings' rows under their title; a click goes to the settings' view model,
 * whose events the fragment turns into navigation. The careta row is not shown: its screen is
 * named nowhere. The theme and background rows are drawn by AppearanceItemRenderer; a theme option's click sends its ThemeSettingsItem to the view model.
 */
@Composable
fun AppSettingsContent(viewModel: SettingsViewModel = hiltViewModel()) {
    val rows = listOf(
        Row.PROFILES to R.string.settings_profiles,
        Row.BACKGROUND to R.string.settings_background,
        Row.NOTIFICATIONS to R.string.settings_notifications,
        Row.ANALYTICS to R.string.settings_analytics,
        Row.PRIVACY to R.string.settings_privacy,
        Row.FEATURE_SWITCHES to R.string.settings_feature_switches,
        Row.DEBUG to R.string.settings_debug,
        Row.ABOUT to R.string.settings_about,
    )
    val context = LocalContext.current
    val backgroundRow by viewModel.backgroundRow.collectAsState()
    val themeRow by viewModel.themeRow.collectAsState()
    PopScreenLayout(onStart = {}, title = { ToolbarTitle(text = stringResource(R.string.profile_settings_title)) }) {
        LazyColumn {
            items(rows) { (row, label) ->
                if (row == Row.BACKGROUND) {
                    // The theme row (ThemeSettingsItem): its three options, the
                    // theme in force selected.
                    themeRow?.let { theme ->
                        AppearanceItemRenderer(listOf(theme), context, { viewModel.onThemeSelected(it as ThemeSettingsItem) }, true)(this, 0)
                    }
                    // The background row (BackgroundSettingsItem), drawn by its
                    // renderer: its title and the profile's background.
                    AppearanceItemRenderer(listOf(backgroundRow), context, { viewModel.onClick(Row.BACKGROUND) }, true)(this, 0)
                } else {
                    ListItem(
                        headlineContent = { Text(stringResource(label)) },
                        modifier = Modifier.clickable { viewModel.onClick(row) },
                    )
                    HorizontalDivider()
                }
            }
        }
    }
}
