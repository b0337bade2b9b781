/*
 * Holds the active AppTheme for the theme settings row, with equality and hash based on
 * activeTheme alone. SettingsDiffCallback has no case for this type and matches it by identity
 * only.
 */
package app.profile3

import nl.garnolin.donaldduck.domain.apptheme.AppTheme

public class ThemeSettingsItem(
    public val activeTheme: AppTheme,
) : UiState() {
    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ThemeSettingsItem) {
            return false
        }
        if (this.activeTheme != other.activeTheme) {
            return false
        }
        return true
    }
    public override fun hashCode(): Int {
        return this.activeTheme.hashCode()
    }
    public override fun toString(): String {
        return "ThemeSettings(activeTheme=" + this.activeTheme + ")"
    }
}
