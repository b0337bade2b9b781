package reader

/**
 * What a page view (DuckReaderView.load) shows: a comic page, a panel, or the advent calendar (a
 * remote image shown at once, without placeholder). The page adapter calls them PAGE and PANEL.
 */
enum class ReaderType {
    PAGE,
    PANEL,
    ADVENT_CALENDAR,
}
