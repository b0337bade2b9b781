package insets

/**
 * Held nowhere in the first commit; written from its caller (AchievementsBoardActivity's
 * applyInsets, which app.system.ComposeActivity calls): the window's system bar insets, in pixels.
 */
data class ScreenInsets(val left: Int, val top: Int, val right: Int, val bottom: Int)
