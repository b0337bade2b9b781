/*
 * Carries a profile to edit and whether deleting it is allowed, as a UiEvent whose equality needs
 * both fields to match.
 */
package app.profile3

import nl.garnolin.donaldduck.domain.profile.overview.Profile

public class EditProfileState(
    public val profile: Profile,
    public val allowedToDelete: Boolean,
) : UiEvent() {
    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EditProfileState) {
            return false
        }
        if (this.profile != other.profile) {
            return false
        }
        if (this.allowedToDelete != other.allowedToDelete) {
            return false
        }
        return true
    }
    public override fun hashCode(): Int {
        // Booleans hash as 1231 for true and 1237 for false. For example, a profile hash of 2 with
        // deletion allowed gives 31*2+1231 = 1293.
        return 31 * this.profile.hashCode() + (if (this.allowedToDelete) 1231 else 1237)
    }
    public override fun toString(): String {
        return "Edit(profile=" + this.profile + ", allowedToDelete=" + this.allowedToDelete + ")"
    }
}
