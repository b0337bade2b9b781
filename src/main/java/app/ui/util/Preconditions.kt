package app.ui.util

/** An argument check's failure (app.dispatch.ScreenLambda). */
object Preconditions {
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
