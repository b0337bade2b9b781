package app.buttons

import app.ui.compose.FollowStatus

/*
 * The follow button's states (used by FollowButton's
 * checks): followed; unfollowed, which it draws as loading and whose clicks it ignores; and a
 * not-followed state with its icon at the start.
 */
object FollowedState : FollowStatus

object UnfollowedState : FollowStatus

object LeadingIconFollowState : FollowStatus
