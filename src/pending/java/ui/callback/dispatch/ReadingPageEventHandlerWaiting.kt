package ui.callback.dispatch

// ReadingPageEventHandler's keys 4 (a game click area's puzzle) and 5 (a recommendation in a new
// reader), moved aside unchanged so that its other keys come in. They name a version of the
// puzzles and the recommendation that the build does not hold: directions.PuzzleDirections (held
// nowhere), puzzles under other names (app.puzzle5 holds Differences, Evbevan, Zoekplaat...; its
// PuzzleOverview has a gameId, no id and index) and Recommendation.readerMode, id, fromStart,
// keepReader (the build's has mode, scopedTagId, scopedIsLimited, hasStack). The page reader
// opens a puzzle and a recommendation through ReadingActions.kt's showGame and openRecommendation
// meanwhile. Imports they need:
// import directions.PuzzleDirections
// import app.puzzle5.DifferencesPuzzle
// import app.puzzle5.MazePuzzle
// import app.puzzle5.MemoryPuzzle
// import app.puzzle5.PuzzleItem
// import app.puzzle5.PuzzleOverview
// import app.puzzle5.SayingsPuzzle
// import app.puzzle5.SearchPuzzle
// import app.puzzle5.ShufflePuzzle
// import app.puzzle5.StripsPuzzle
// import app.puzzle5.SudokuPuzzle
// import app.puzzle5.WordFinderPuzzle
// import recommendation.Recommendation

// ReadingPageEventHandler.invoke, keys 4 and 5 (after key 3):
            4 -> {
                val metadata = p1 as PuzzleItem
                // Each puzzle type goes to its own destination by id, and PuzzleOverview also
                // passes its index. A SayingsPuzzle leads nowhere, so selecting one does nothing.
                when (metadata) {
                    is DifferencesPuzzle -> NavigationHelper.navigate(this.value, PuzzleDirections.toDifferencesPuzzle(metadata.id), null)
                    is MazePuzzle -> NavigationHelper.navigate(this.value, PuzzleDirections.toMazePuzzle(metadata.id), null)
                    is PuzzleOverview -> NavigationHelper.navigate(this.value, PuzzleDirections.toPuzzleOverview(metadata.id, metadata.index), null)
                    is ShufflePuzzle -> NavigationHelper.navigate(this.value, PuzzleDirections.toShufflePuzzle(metadata.id), null)
                    is SearchPuzzle -> NavigationHelper.navigate(this.value, PuzzleDirections.toSearchPuzzle(metadata.id), null)
                    is StripsPuzzle -> NavigationHelper.navigate(this.value, PuzzleDirections.toStripsPuzzle(metadata.id), null)
                    is MemoryPuzzle -> NavigationHelper.navigate(this.value, PuzzleDirections.toMemoryPuzzle(metadata.id), null)
                    is SudokuPuzzle -> NavigationHelper.navigate(this.value, PuzzleDirections.toSudokuPuzzle(metadata.id), null)
                    is WordFinderPuzzle -> NavigationHelper.navigate(this.value, PuzzleDirections.toWordFinderPuzzle(metadata.id), null)
                    is SayingsPuzzle -> Unit
                }
                Unit
            }

            5 -> {
                val recommendation = p1 as Recommendation
                val readerMode = recommendation.readerMode
                val id = recommendation.id
                val fromStart = recommendation.fromStart
                val keepReader = recommendation.keepReader
                // The fourth argument is the inverse of keepReader. When the reader is not kept,
                // this activity finishes right after the navigation is requested.
                NavigationHelper.navigate(this.value, PuzzleDirections.toReader(readerMode, id, fromStart, !keepReader, 48), null)
                if (!keepReader) {
                    this.value.requireActivity().finish()
                }
                Unit
            }

