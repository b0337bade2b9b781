package app.ui.common

/**
 * Whether the profile follows a tag (held nowhere in the first commit; written from the comic
 * overview's state): app.follow's FollowUnknown, Following and NotFollowing.
 */
abstract class FollowingState
