package ui.callback.dispatch

// What still waits of ReadingPageEventHandler's key 5, unchanged. Keys 4 and 5 are back in
// ReadingPageEventHandler.kt with the build's names, as PanelActionHandler takes them (the puzzles
// under app.puzzle5's names, app.directions.AppDirections, Recommendation's mode, scopedTagId,
// scopedIsLimited and hasStack; s18: key 4's puzzle overview by its gameId, the game tag's id, the
// build's PuzzleOverview holding no id and index). Key 5's first-commit navigation named a
// recommendation (readerMode, id, fromStart, keepReader) that the build does not hold:

// ReadingPageEventHandler.invoke, key 5:
                val readerMode = recommendation.readerMode
                val id = recommendation.id
                val fromStart = recommendation.fromStart
                val keepReader = recommendation.keepReader
                // The fourth argument is the inverse of keepReader. When the reader is not kept,
                // this activity finishes right after the navigation is requested.
                NavigationHelper.navigate(this.value, PuzzleDirections.toReader(readerMode, id, fromStart, !keepReader, 48), null)
