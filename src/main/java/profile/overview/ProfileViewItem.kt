/*
 * Carries one profile's display and membership data as a profile list entry; only name and type
 * are non-null.
 */
package profile.overview

import java.util.Date

data class ProfileViewItem(
    val id: String?,
    val avatarUrl: String?,
    val memberId: String?,
    val memberSince: Date?,
    val privoVanFrontBackground: String?,
    val privoVanBackBackground: String?,
    val name: String,
    val type: ProfileType
) : ProfileListItem()
