/*
 * Describes a settings switch row: title, subtitle, checked state, a DirectionMapper type and an
 * optional icon resource id. SettingsDiffCallback matches rows by title, so flipping isChecked
 * keeps the row's identity. Equals then reports changed contents, and DiffUtil updates the row in
 * place.
 */
package app.profile3

import app.util3.DirectionMapper
import ui.text.DebugValue

public class ToggleItem(
    public val title: DebugValue,
    public val subtitle: DebugValue,
    public val isChecked: Boolean,
    public val type: DirectionMapper,
    public val iconRes: Int?,
) : UiState() {
    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ToggleItem) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        if (this.subtitle != other.subtitle) {
            return false
        }
        if (this.isChecked != other.isChecked) {
            return false
        }
        if (this.type != other.type) {
            return false
        }
        if (this.iconRes != other.iconRes) {
            return false
        }
        return true
    }
    public override fun hashCode(): Int {
        // Folds the five fields in declaration order, multiplying by 31 before each step.
        // isChecked adds 1231 or 1237, and a null iconRes adds 0. Two items that differ only in
        // isChecked end up 6*31*31 = 5766 apart.
        return 31 * (31 * (31 * (31 * this.title.hashCode() + this.subtitle.hashCode()) + (if
                (this.isChecked) 1231 else 1237)) + this.type.hashCode()) + (if (this.iconRes !=
                null) this.iconRes.hashCode() else 0)
    }
    public override fun toString(): String {
        return "Toggle(title=" + this.title + ", subtitle=" + this.subtitle + ", isChecked=" +
                this.isChecked + ", type=" + this.type + ", iconRes=" + this.iconRes + ")"
    }
}
