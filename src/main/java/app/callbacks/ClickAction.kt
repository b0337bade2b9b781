package app.callbacks

/**
 * The callback that app.ui3.DuckBottomNavigation hands on with an avatar item's image load (its
 * bindItemIcon passes a no-argument app.shimmer.SwitchProvider).
 */
typealias ClickAction = () -> Any?
