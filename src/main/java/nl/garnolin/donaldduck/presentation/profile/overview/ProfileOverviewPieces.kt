package nl.garnolin.donaldduck.presentation.profile.overview

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavDirections
import profile.overview.overviewContent

/**
 * The pieces that ProfileOverviewFragment calls.
 */

/** Where the profile overview navigates (its view model's events: ToDetails). */
typealias ProfileOverviewDirection = NavDirections

/**
 * The overview's content, as the fragment calls it: the fragment's content lambda
 * (profile.overview.overviewContent: its screen on the fragment's view model).
 */
@Composable
fun ProfileOverviewFragment.ProfileOverviewContent() {
    overviewContent(this)()
}

/**
 * What the profile details sheet hands back to the overview under "profileDetailsRequest": the
 * action taken on a profile (its name, and the profile's id).
 */
data class ActionViewData(val action: String, val profileId: String?) {
    companion object {
        /** Null for a missing bundle or one without an action. */
        fun fromBundle(bundle: Bundle?): ActionViewData? {
            val action = bundle?.getString("action") ?: return null
            return ActionViewData(action, bundle.getString("profileId"))
        }
    }
}

/** The profile details sheet; only the key of the result it sets is named. */
object ProfileDetailsBottomSheet {
    const val PROFILE_RESULT = "profileResult"
}
