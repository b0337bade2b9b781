/*
 * Navigation action to the profile details destination, carrying an optional Profile and the
 * allowedToDelete flag. NavController.navigate reads actionId and arguments, and a new Bundle is
 * built on each read of arguments, with entries under the keys profile and allowedToDelete.
 */
package app.profile3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.R

public class ToProfileDetailsDirections(
    public val profile: Profile?,
    public val allowedToDelete: Boolean,
) : NavDirections {
    public override val actionId: Int = R.id.to_profile_details

    public override val arguments: Bundle
        get() {
            val result: Bundle = Bundle()
            // The storage method is chosen from Profile's declared class, not from the value. A
            // null profile is therefore still stored, as a null entry. Parcelable wins when the
            // class implements both interfaces.
            if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
                result.putParcelable("profile", this.profile as Parcelable?)
            }
            else  if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                result.putSerializable("profile", this.profile as Serializable?)
            }
            else  {
                // Thrown on every read of arguments if Profile implements neither interface.
                throw UnsupportedOperationException(Profile::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("allowedToDelete", allowedToDelete)
            return result
        }


    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ToProfileDetailsDirections) {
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
        // A null profile hashes as 0. For example, a null profile with deletion allowed gives
        // 31*0+1231 = 1231.
        return 31 * (if (this.profile != null) this.profile.hashCode() else 0) + (if (this.allowedToDelete) 1231 else 1237)
    }

    public override fun toString(): String {
        return "ToProfileDetails(profile=" + this.profile + ", allowedToDelete=" + this.allowedToDelete + ")"
    }
}
