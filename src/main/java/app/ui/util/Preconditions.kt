package app.ui.util

/** Held nowhere: an argument check's failure (app.dispatch.ScreenLambda). */
object Preconditions {
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
