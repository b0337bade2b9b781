package profilestorage

/** A stored profile: one row of the profiles table of ProfileInformationDatabase. Dates are kept as text. */
data class ProfileEntity(
    val id: String,
    val name: String?,
    val birthday: String?,
    val avatarId: String?,
    val avatarName: String?,
    val avatarUrl: String?,
    val memberId: String?,
    val qrCode: String?,
    val privoVanFrontIcon: String?,
    val privoVanBackIcon: String?,
    val memberSince: String?
)
