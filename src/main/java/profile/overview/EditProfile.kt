/*
 * Declares the strip item that pairs a profile with whether deleting it is allowed.
 */
package profile.overview

import nl.garnolin.donaldduck.domain.profile.overview.Profile

sealed class StripViewItem {
    data class Edit(
        val profile: Profile,
        val allowedToDelete: Boolean,
    ) : StripViewItem()
}
