package app.ui3

import app.ui.AvatarSource

/**
 * The avatar of a bottom navigation item that has no image to load (held nowhere in the first
 * commit; written from DuckBottomNavigation.bindItemIcon): setItemIconImage shows its placeholder.
 */
object DeveloperLambda : AvatarSource
