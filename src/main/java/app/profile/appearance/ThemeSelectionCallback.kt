/*
 * Turns a tap on one of the three theme options into a new ThemeSettingsItem carrying the matching
 * AppTheme and hands it to the listener.
 */
package app.profile.appearance

import app.profile3.ThemeSettingsItem
import nl.garnolin.donaldduck.domain.apptheme.AppTheme

class ThemeSelectionCallback(val themeListener: (ThemeSettingsItem) -> Unit, themeSettingsItem: ThemeSettingsItem, val selector: Int): () -> Unit  {


    override fun invoke() {

        // 0 gives LIGHT, 1 gives DARK, and any other value, such as 2 or 7, gives AUTOMATIC.
        when(selector) {

            0 -> {

                val item = ThemeSettingsItem(activeTheme = AppTheme.LIGHT)
                themeListener.invoke(item)

            }

            1 -> {

                val item = ThemeSettingsItem(activeTheme = AppTheme.DARK)
                themeListener.invoke(item)

            }

            else -> {

                val item = ThemeSettingsItem(activeTheme = AppTheme.AUTOMATIC)
                themeListener.invoke(item)

            }
        }
    }


}
