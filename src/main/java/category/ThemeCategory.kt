package category

/** The library's theme category. */
object ThemeCategory {
    const val kind = "theme"
}
