package app.profile

/**
 * What the profile details hand on to their fragment (ActionDispatcher kind 14 takes it by ordinal:
 * the avatar choice, back with a result, the profile overview). The names are those its waiting
 * senders give the events (ActionInvoker, ProfileEventCallback).
 */
enum class ProfileDetailResult { SELECT_AVATAR, SAVED, DELETED }
