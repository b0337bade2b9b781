package app.follow

import app.ui.common.FollowingState

/** Not known yet (the tag is loading). */
data object FollowUnknown : FollowingState()

/** The profile follows the tag. */
data object Following : FollowingState()

/** The profile does not follow the tag. */
data object NotFollowing : FollowingState()
