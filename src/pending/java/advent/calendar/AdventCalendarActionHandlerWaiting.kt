// AdventCalendarActionHandler's kind 2 (a puzzle of the calendar opened), moved aside unchanged so
// that the rest of the handler comes in: app.navigation.AppDirections' puzzle actions
// (actionToDifferences, actionToSayings with a variant...) and the app.puzzle5 names it reads
// (DifferencesPuzzle, SayingsPuzzle.variant...; the build holds them as Differences, Evbevan...)
// are held nowhere, and the advent calendar's graph has no puzzle destinations. (Imports:
// app.navigation.AppDirections, app.puzzle5.DifferencesPuzzle, MazePuzzle, MemoryPuzzle,
// PuzzleItem, PuzzleOverview, SayingsPuzzle, SearchPuzzle, ShufflePuzzle, StripsPuzzle,
// SudokuPuzzle, WordFinderPuzzle)

// AdventCalendarActionHandler.invoke, kind 2:
            // Every puzzle navigates by its id and sayings also pass a variant; PuzzleOverview
            // does nothing.
            2 -> {
                // Opens the puzzle that belongs to the given metadata
                when (val metadata = action as PuzzleItem) {
                    is DifferencesPuzzle -> fragment.navigateSafely(AppDirections.actionToDifferences(metadata.id), null)
                    is MazePuzzle -> fragment.navigateSafely(AppDirections.actionToMaze(metadata.id), null)
                    is SayingsPuzzle -> fragment.navigateSafely(AppDirections.actionToSayings(metadata.id, metadata.variant), null)
                    is ShufflePuzzle -> fragment.navigateSafely(AppDirections.actionToShuffle(metadata.id), null)
                    is SearchPuzzle -> fragment.navigateSafely(AppDirections.actionToSearch(metadata.id), null)
                    is StripsPuzzle -> fragment.navigateSafely(AppDirections.actionToStrips(metadata.id), null)
                    is MemoryPuzzle -> fragment.navigateSafely(AppDirections.actionToMemory(metadata.id), null)
                    is SudokuPuzzle -> fragment.navigateSafely(AppDirections.actionToSudoku(metadata.id), null)
                    is WordFinderPuzzle -> fragment.navigateSafely(AppDirections.actionToWordFinder(metadata.id), null)
                    is PuzzleOverview -> Unit
                }
            }
