/*
 * Describes a settings row that leads to a Destination, with a DebugValue title and an optional
 * icon resource id. SettingsDiffCallback matches these rows by title alone. Equality here compares
 * all three fields, which decides whether a matched row is redrawn.
 */
package app.profile3

import app.util3.Destination
import ui.text.DebugValue

public class NavigationItem(
    public val title: DebugValue,
    public val iconRes: Int?,
    public val destination: Destination,
) : UiState() {
    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NavigationItem) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        if (this.iconRes != other.iconRes) {
            return false
        }
        if (this.destination != other.destination) {
            return false
        }
        return true
    }
    public override fun hashCode(): Int {
        // A null iconRes counts as 0 in the hash.
        return 31 * (31 * this.title.hashCode() + (if (this.iconRes != null) this.iconRes.hashCode() else 0)) + this.destination.hashCode()
    }
    public override fun toString(): String {
        return "Navigation(title=" + this.title + ", iconRes=" + this.iconRes + ", destination=" + this.destination + ")"
    }
}
