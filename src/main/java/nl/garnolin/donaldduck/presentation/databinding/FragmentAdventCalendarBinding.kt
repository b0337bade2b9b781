package nl.garnolin.donaldduck.presentation.databinding

import nl.garnolin.donaldduck.components.buttons.reader.ReaderButton
import nl.garnolin.donaldduck.components.error.ErrorView
import nl.garnolin.donaldduck.components.loading.DuckProgressBar
import nl.garnolin.donaldduck.components.reading.DuckReaderView

/**
 * The views of layout fragment_advent_calendar that AdventCalendarFragment uses, in the order that
 * advent.calendar.FragmentAdventCalendarBindingInflater binds them (close_button, error_view,
 * loading_bar, reader_view), under the names the fragment reads: its close button (the reader
 * button), the error view, the loading bar and the reader view the calendar is drawn on. Written
 * by hand in place of a generated binding.
 */
class FragmentAdventCalendarBinding(
    val readerButton: ReaderButton,
    val errorView: ErrorView,
    val progress: DuckProgressBar,
    val readerView: DuckReaderView,
)
