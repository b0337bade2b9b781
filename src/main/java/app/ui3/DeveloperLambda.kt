package app.ui3

import app.ui.AvatarSource

/**
 * The avatar of a bottom navigation item that has no image to load (used by
 * DuckBottomNavigation.bindItemIcon): setItemIconImage shows its placeholder.
 */
object DeveloperLambda : AvatarSource
