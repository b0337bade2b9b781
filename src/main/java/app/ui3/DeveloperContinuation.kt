package app.ui3

import app.ui.AvatarSource

/**
 * An avatar with an image to load, as app.ui3.DuckBottomNavigation.setItemIconImage reads it; any
 * other AvatarSource shows the placeholder.
 */
class DeveloperContinuation(val image: String) : AvatarSource
