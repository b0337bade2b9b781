package profile.overview

/** An entry of the profile overview list. */
abstract class ProfileListItem
