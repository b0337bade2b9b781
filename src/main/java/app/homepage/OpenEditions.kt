package app.homepage

/**
 * A row's event: open the library's editions (the year overview). Used by the
 * discover delegate's carousel title bar (comicEvents) and the homepage fragment's handling of it.
 */
data object OpenEditions : LayoutNodeFactory()
