/*
 * Holds a settings row made of a title and the active background, which is null when none is set.
 * Equality and hash use both fields. SettingsDiffCallback matches rows by title, so a new
 * background keeps the same row and marks its contents as changed.
 */
package app.profile3

import nl.garnolin.donaldduck.domain.background.BackgroundItem
import ui.text.StringResource

public class BackgroundSettingsItem(
    public val title: StringResource,
    public val activeBackground: BackgroundItem?,
) : UiState() {
    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BackgroundSettingsItem) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        if (this.activeBackground != other.activeBackground) {
            return false
        }
        return true
    }
    public override fun hashCode(): Int {
        // A null background adds 0, so a title hash of 5 with no background gives 31*5+0 = 155.
        return 31 * this.title.hashCode() + (if (this.activeBackground != null) this.activeBackground.hashCode() else 0)
    }
    public override fun toString(): String {
        return "BackgroundSettings(title=" + this.title + ", activeBackground=" + this.activeBackground + ")"
    }
}
