package profile.overview

/** How the profile overview is shown: to pick a profile, or to edit the profiles. */
enum class ProfileType {
    PROFILE,
    EDIT,
}
