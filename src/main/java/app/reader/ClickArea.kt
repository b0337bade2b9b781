package app.reader

/** Which click areas the reader shows over a page for debugging; NONE shows none. */
enum class ClickArea {
    NONE,
}
