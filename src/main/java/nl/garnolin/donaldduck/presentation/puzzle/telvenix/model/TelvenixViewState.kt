package nl.garnolin.donaldduck.presentation.puzzle.telvenix.model

import android.graphics.Bitmap

// The strips of the telvenix picture in the order they are shown (TelvenixFragment and its view
// model).
data class TelvenixViewState(val items: List<Bitmap>)

/** What the telvenix game tells its strip list: the strips are in their order (the puzzle is solved). */
sealed interface TelvenixEvent {
    object Solved : TelvenixEvent
}
