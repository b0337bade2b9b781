package app.ui

/** The avatar that a bottom navigation item shows. */
interface AvatarSource
