package debug

/**
 * The debug information of app.coroutines4's reader: the click areas it shows over a page, the
 * reader's stored setting (app.reader.ClickArea, which the reader's metadata carries as its
 * debugInformation).
 */
typealias DebugInformation = app.reader.ClickArea
