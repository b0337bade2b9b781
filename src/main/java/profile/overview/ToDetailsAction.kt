/*
 * Navigation action to the details destination. It carries the profile, which is null for a new
 * one, and whether deleting is allowed.
 */
package profile.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.garnolin.donaldduck.domain.profile.overview.Profile
import nl.garnolin.donaldduck.presentation.R

data class ToDetails(
    val profile: Profile?,
    val allowedToDelete: Boolean,
) : NavDirections {

    override val actionId: Int = R.id.to_details

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                // The profile's class is checked on each read of arguments: Parcelable first, then
                // Serializable, otherwise it throws. A null profile is still stored under
                // "profile".
                if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
                    putParcelable("profile", profile as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                    putSerializable("profile", profile as Serializable?)
                } else {
                    throw UnsupportedOperationException("${Profile::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                putBoolean("allowedToDelete", allowedToDelete)
            }
        }
}
