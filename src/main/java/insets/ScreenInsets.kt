package insets

/**
 * The window's system bar insets, in pixels (AchievementsBoardActivity's applyInsets, which
 * app.system.ComposeActivity calls).
 */
data class ScreenInsets(val left: Int, val top: Int, val right: Int, val bottom: Int)
