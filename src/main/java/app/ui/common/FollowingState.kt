package app.ui.common

/**
 * Whether the profile follows a tag (used by the comic overview's state): app.follow's
 * FollowUnknown, Following and NotFollowing.
 */
abstract class FollowingState
