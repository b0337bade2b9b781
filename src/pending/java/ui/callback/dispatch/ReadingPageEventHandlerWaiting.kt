package ui.callback.dispatch

// What still waits of ReadingPageEventHandler's keys 4 and 5, unchanged. Both keys are back in
// ReadingPageEventHandler.kt with the build's names, as PanelActionHandler takes them (the puzzles
// under app.puzzle5's names, app.directions.AppDirections, Recommendation's mode, scopedTagId,
// scopedIsLimited and hasStack). Key 4's puzzle overview branch waits: the build's PuzzleOverview
// has a gameId, no id and index, and the written directions.PuzzleDirections (the other puzzles'
// actions, back in the class) has no toPuzzleOverview or toReader for them; meanwhile a puzzle
// overview does nothing there. Key 5's first-commit navigation named a recommendation
// (readerMode, id, fromStart, keepReader) that the build does not hold:

// ReadingPageEventHandler.invoke, key 4:
                    is PuzzleOverview -> NavigationHelper.navigate(this.value, PuzzleDirections.toPuzzleOverview(metadata.id, metadata.index), null)

// ReadingPageEventHandler.invoke, key 5:
                val readerMode = recommendation.readerMode
                val id = recommendation.id
                val fromStart = recommendation.fromStart
                val keepReader = recommendation.keepReader
                // The fourth argument is the inverse of keepReader. When the reader is not kept,
                // this activity finishes right after the navigation is requested.
                NavigationHelper.navigate(this.value, PuzzleDirections.toReader(readerMode, id, fromStart, !keepReader, 48), null)
