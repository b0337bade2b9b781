package analytics2

/** The kind of page a tracked screen is. */
enum class PageType {
    HOME,
    SECTION,
    ARTICLE,
    PANEL,
    OTHER,
}
