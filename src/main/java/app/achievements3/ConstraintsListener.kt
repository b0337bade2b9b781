package app.achievements3

/**
 * In this package because AchievementsViewModel names it without an import: the animation of the
 * achievements' main view, which the view model starts with [defaultAnimation]. MainView names its
 * type `app.util3.TextFormatEscaper`, a placeholder name (the file of that name is a copy of
 * protobuf's text escaper).
 */
class ConstraintsListener {
    companion object {
        @JvmStatic
        val defaultAnimation = ConstraintsListener()
    }
}
