package app.ui.compose

/**
 * What the follow button shows (used by app.buttons.FollowButton, which names its states
 * app.buttons.FollowedState, UnfollowedState and LeadingIconFollowState).
 */
interface FollowStatus
