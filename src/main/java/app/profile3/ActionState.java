/*
 * Immutable UI state for one action row: a title resource, an icon resource id and an action type.
 * Equality compares all three fields, so two rows built from the same values are equal.
 */
package app.profile3;

import app.util3.ActionType;
import ui.text.StringResource;

public final class ActionState extends UiState {
    public final StringResource title;
    public final int iconRes;
    public final ActionType type;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ActionState) && this.title.equals(((ActionState) obj).title) && this.iconRes == ((ActionState) obj).iconRes && this.type.equals(((ActionState) obj).type);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the title's resource id, the icon id and the type's hash with multiplier 31. The
        // title contributes only its resource id, not its own hash.
        return this.type.hashCode() + (((this.title.getResId() * 31) + this.iconRes) * 31);
    }

    @Override
    public final String toString() {
        return "Action(title=" + this.title + ", iconRes=" + this.iconRes + ", type=" + this.type + ")";
    }

    public ActionState(StringResource title, int iconRes, ActionType type) {
        this.title = title;
        this.iconRes = iconRes;
        this.type = type;
    }
}
