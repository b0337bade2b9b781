package debug

/** The debug information shown over app.coroutines4's reader; held nowhere in the first commit but its [NONE]. */
enum class DebugInformation { NONE }
