package canvas

import app.canvas.DuckRect

/**
 * Which click areas the page view (DuckReaderView.readerVisibleAreas) shows over a page, with how
 * many areas that is ([count]) and the area the overlay first shows ([mainArea]). The page adapter
 * sets it by the name of the reader's app.reader.ClickArea, whose only constant is NONE: no areas,
 * so the overlay stays hidden.
 */
enum class ReaderVisibleAreas(val count: Int, val mainArea: DuckRect?) {
    NONE(0, null),
}
