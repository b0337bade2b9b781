package app.ui

/** The avatar that a bottom navigation item shows (held nowhere in the first commit). */
interface AvatarSource
