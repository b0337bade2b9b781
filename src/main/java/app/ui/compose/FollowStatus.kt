package app.ui.compose

/**
 * What the follow button shows (held nowhere in the first commit; written from
 * app.buttons.FollowButton, which names its states app.buttons.FollowedState, UnfollowedState and
 * LeadingIconFollowState).
 */
interface FollowStatus
