package app.analytics

/** Where the user last was in a comic or an edition. */
sealed class Bookmark {
    abstract val id: String
}
