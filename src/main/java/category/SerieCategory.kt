package category

/** The library's serie category. */
object SerieCategory {
    const val kind = "serie"
}
