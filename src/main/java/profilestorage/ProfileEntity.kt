package profilestorage

/**
 * A stored profile: one row of the profiles table of ProfileInformationDatabase. Dates are kept as text.
 * Its fields have two names: HomepageViewModel builds it by the constructor's names,
 * app.db.EntityMutationAdapter (Room's update of the profiles table) reads them by the others below.
 */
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
) {
    val dateOfBirth get() = birthday
    val privoVanMemberId get() = memberId
    val privoVanQrCode get() = qrCode
    val privoVanFrontResource get() = privoVanFrontIcon
    val privoVanBackResource get() = privoVanBackIcon
    val privoVanMemberSince get() = memberSince
}
