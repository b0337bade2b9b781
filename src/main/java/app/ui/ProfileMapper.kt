package app.ui

import nl.garnolin.donaldduck.domain.profile.overview.Profile
import profile.overview.ProfileType
import profile.overview.ProfileViewItem

/** Maps a stored profile to the item the profile overview lists. */
object ProfileMapper {
    /** A profile without a name is listed with an empty one. */
    fun toItem(profile: Profile): ProfileViewItem = ProfileViewItem(
        id = profile.id,
        avatarUrl = profile.avatarUrl,
        memberId = profile.memberId,
        memberSince = profile.memberSince,
        privoVanFrontBackground = profile.privoVanFrontResource,
        privoVanBackBackground = profile.privoVanBackResource,
        name = profile.name.orEmpty(),
        type = ProfileType.PROFILE,
    )
}
