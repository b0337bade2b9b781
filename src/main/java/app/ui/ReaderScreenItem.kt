package app.ui

/**
 * An item that a reader screen shows:
 * the recommendation sections (app.model2.ProfileSection) give their [route] (the recommended
 * item's id, which the recommendation's click listener passes on) and [summary]; the quiz item
 * (app.model2.Quiz) gives neither. Its file is not ReaderScreen.kt: the file of that path (pending)
 * holds another thing, the personalized screen's Content composable.
 */
abstract class ReaderScreen {
    open val route: String? get() = null
    open val summary: String? get() = null
}
