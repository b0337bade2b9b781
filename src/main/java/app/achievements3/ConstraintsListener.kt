package app.achievements3

/**
 * Held nowhere in the first commit (AchievementsViewModel names it without an import, so in this
 * package): the animation of the achievements' main view, which the view model starts with
 * [defaultAnimation]. MainView names its type `app.util3.TextFormatEscaper`, a placeholder name
 * (the file of that name is a copy of protobuf's text escaper).
 */
class ConstraintsListener {
    companion object {
        @JvmStatic
        val defaultAnimation = ConstraintsListener()
    }
}
