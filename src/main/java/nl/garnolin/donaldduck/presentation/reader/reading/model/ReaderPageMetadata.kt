package nl.garnolin.donaldduck.presentation.reader.reading.model

/**
 * Where the reader stands: the [position] of the page (or panel) that the reading screens scroll to
 * (the screens read only the position).
 */
data class ReaderPageMetadata(val position: Int)
